<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<!DOCTYPE html>
<html>
<head><title>Tooltip example</title>
<style>.term {color:navy; text-decoration:underline dotted;} .note {position:absolute; visibility:hidden; background:#eef; border:1px solid navy; padding:4px;}</style>
</head>
<body>
<h1>Tooltip example</h1>
<p>Move the mouse over each line.</p>
<tt:tooltip>
  <tt:text>JSP</tt:text>
  <tt:help>JavaServer Pages: HTML with tags that run on the server.</tt:help>
</tt:tooltip>
<tt:tooltip>
  <tt:text>TLD</tt:text>
  <tt:help width="300">Tag library descriptor: it tells the container which class handles each tag.</tt:help>
</tt:tooltip>
<tt:tooltip help="The help here is the tooltip's own attribute.">
  <tt:text style="font-weight:bold">Help as an attribute</tt:text>
</tt:tooltip>
<tt:tooltip>
  <tt:text className="term">Styled with classes</tt:text>
  <tt:help className="note">This popup takes its look from the class "note".</tt:help>
</tt:tooltip>
</body>
</html>
