<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<tt:text>Alone</tt:text>
