<%@ taglib uri="urn:com.cj.tooltip" prefix="tt" %>
[<tt:tooltip cond="false"><tt:text>Off</tt:text><tt:help>Off help</tt:help></tt:tooltip>]
[<tt:tooltip><tt:text>None</tt:text></tt:tooltip>]
[<tt:tooltip help=""><tt:text>Empty</tt:text></tt:tooltip>]
[<tt:tooltip help="nUlL"><tt:text style="s" className="c">Null</tt:text></tt:tooltip>]
[<tt:tooltip><tt:help>No text</tt:help></tt:tooltip>]
