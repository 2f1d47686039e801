<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<tt:tooltip help="Attribute help"><tt:text>C</tt:text></tt:tooltip>
