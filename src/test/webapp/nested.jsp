<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<tt:tooltip><tt:text>First</tt:text><tt:help width="250">First help</tt:help></tt:tooltip>
<tt:tooltip><tt:help> Second help </tt:help><tt:text>Second</tt:text></tt:tooltip>
