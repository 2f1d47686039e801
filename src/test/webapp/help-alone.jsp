<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
<tt:help>Alone</tt:help>
