<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<tt:tooltip><tt:text style="color:red" className="t">A</tt:text><tt:help style="color:blue" className="h">A help</tt:help></tt:tooltip>
<tt:tooltip><tt:text>B</tt:text><tt:help className="h">B help</tt:help></tt:tooltip>
