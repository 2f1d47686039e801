/*
 * Renders text that shows a hidden help box while the mouse is over it. Nested text and help tags
 * fill this tag's fields during its buffered body, and doEndTag then writes either the plain text
 * or a div and a span linked by a generated id. The shared tooltipVisibility script is written
 * once per request. Request-scope attributes hold the script marker and the id counter, and
 * dropData resets every field after each tag so a reused instance starts clean.
 */
package com.cj.tooltip;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Custom tag: Tooltip
 */
public class TooltipTag extends BodyTagSupport {

    // stored in pageContext
    private static final String ID = "tlttgcj2004";
    /**
     * A request attribute stored under this key means the script has already been written in this
     * request.
     */
    private static final String MARK = "tlttgcjjs2004";
    /**
     * Each tooltip element id is this prefix followed by the counter value.
     */
    private static final String PREFIX = "tlttgc";
    /**
     * Applied only when neither a help style nor a class is given. It starts the box hidden, so
     * only the mouseover handler shows it.
     */
    private static final String DEF_HELPSTYLE = "position:absolute;visibility:hidden;background-color:yellow;padding:3px;border-style:solid;border-color:black;border-width:1px;margin-top:5px;";
    
    private String help = null;
    private String helpStyle = null;
    private String helpClassName = null;
    private String helpWidth = null;
    private String text = null;
    private String textStyle = null;
    private String textClassName = null;
    /**
     * When false, only the plain text is written. dropData restores true.
     */
    private boolean cond = true;
    
    public void setCond(boolean cond){this.cond = cond;}
    public boolean getCond(){return cond;}    
    public void setHelp(String help){this.help = help;}
    public String getHelp(){return help;}
    public void setHelpStyle(String helpStyle){this.helpStyle = helpStyle;}
    public String getHelpStyle(){return helpStyle;}
    public void setHelpClassName(String helpClassName){this.helpClassName = helpClassName;}
    public String getHelpClassName(){return helpClassName;}
    public void setText(String text){this.text = text;}
    public String getText(){return text;}
    public void setTextStyle(String textStyle){this.textStyle = textStyle;}
    public String getTextStyle(){return textStyle;}
    public void setTextClassName(String textClassName){this.textClassName = textClassName;}
    public String getTextClassName(){return textClassName;}
    public void setHelpWidth(String helpWidth){this.helpWidth = helpWidth;}
    public String getHelpWidth(){return helpWidth;}

    public int doStartTag() throws JspException {
        // The body is buffered so the nested text and help tags run and set this tag's fields
        // before doEndTag reads them.
        return EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() throws JspException {
        BodyContent aBodyContent = getBodyContent();
        if (aBodyContent != null) {
            // The nested tags have already passed their content up, so anything else left in the
            // body, such as whitespace between them, is discarded.
            aBodyContent.clearBody();
        }
	return SKIP_BODY;
    }

    /**
     * generates the code
     */
    public int doEndTag() throws JspException {
        StringBuffer aBuffer = new StringBuffer("");
        
        //-- is help ok ? ----------------------------------
        boolean aHelpKO = false;        
        // With no text there is nothing to attach a tooltip to, so nothing is written, but the
        // fields are still reset.
        if      (this.text == null) {
            dropData();
            return EVAL_PAGE;
        }
        else if (this.help == null)         {aHelpKO = true;}
        else if (this.help.length() == 0)   {aHelpKO = true;}
        else if ("NULL".equalsIgnoreCase(this.help)) {aHelpKO = true;}
                
        //-- not ok: go to end
        if (aHelpKO || (!this.cond)) {
            // A help that is null, empty or "NULL" in any case, or a false cond, falls back to the
            // text alone.
            aBuffer.append(getPureText());
        } else {
            //-- insert js ?
            if (pageContext.getAttribute(MARK, PageContext.REQUEST_SCOPE) == null) {
                // The marker is set as the script is written, so later tooltips in the same
                // request reuse the function.
                pageContext.setAttribute(MARK, "yes", PageContext.REQUEST_SCOPE);
                aBuffer.append("\n<script language=\"JavaScript\" type=\"text/javascript\">\n");
                aBuffer.append("function tooltipVisibility(id,vis)\n");
                aBuffer.append("{var dddd;\n");
                // The function finds the element by id through document.all, then document.layers,
                // then getElementById, sets its visibility and returns false.
                aBuffer.append(" if(document.all) ");
                aBuffer.append("  {dddd=document.all[id].style;\n");
                aBuffer.append("if (dddd) ");
                aBuffer.append("dddd.visibility = vis ? \"visible\":\"hidden\";\n");
                aBuffer.append("  } else\n");
                aBuffer.append(" if(document.layers) ");
                aBuffer.append("  {dddd=document.layers[id];\n");
                aBuffer.append("   if (dddd) ");
                aBuffer.append("   dddd.visibility = vis ? \"show\":\"hide\";\n");
                aBuffer.append("  } else\n");
                aBuffer.append(" if (document.getElementById) {");
                aBuffer.append(" dddd=document.getElementById(id).style; ");
                aBuffer.append(" if (dddd) ");
                aBuffer.append(" dddd.visibility = vis ? \"visible\":\"hidden\"; }\n");
                aBuffer.append("return false;");
                aBuffer.append("}\n");
                aBuffer.append("</script>\n");
            }            
  
            //-- main content
            aBuffer.append("<div");
            if (textClassName != null) {aBuffer.append(" class=\"" +textClassName+"\"");}
            if (textStyle != null) {aBuffer.append(" style=\"" + textStyle +"\"");}            
            // One id is fetched per tooltip and used by both the div handlers and the span, so
            // they refer to the same element.
            String aId = getTooltipId();
            aBuffer.append(" onmouseover=\"tooltipVisibility('");
            aBuffer.append(aId);
            aBuffer.append("',true);\"");            
            aBuffer.append(" onmouseout=\"tooltipVisibility('");
            aBuffer.append(aId);
            aBuffer.append("',false);\"");            
            aBuffer.append(">");
            aBuffer.append(this.text);
            aBuffer.append("</div>");

            
            //-- the Tooltip itself
            aBuffer.append("<span id=\"");
            aBuffer.append(aId);
            aBuffer.append("\"");
            // The default applies only when both are absent. With a class alone, no inline style
            // is written, and the box's look and visibility come from that class.
            if (this.helpStyle == null && this.helpClassName == null) { this.helpStyle = DEF_HELPSTYLE; }
            if (this.helpClassName != null) {
                aBuffer.append(" class=\"");
                aBuffer.append(this.helpClassName);
                aBuffer.append("\"");
            }
            if (this.helpStyle != null) {
                aBuffer.append(" style=\"");
                aBuffer.append(this.helpStyle);
                aBuffer.append("\"");
            }
            // The span repeats the handlers, so the box stays visible while the pointer moves from
            // the text onto it.
            aBuffer.append(" onmouseover=\"tooltipVisibility('");
            aBuffer.append(aId);
            aBuffer.append("',true);\"");
            aBuffer.append(" onmouseout=\"tooltipVisibility('");
            aBuffer.append(aId);
            aBuffer.append("',false);\"");
            aBuffer.append(">");
            aBuffer.append("<table border=\"0\"");
            // This is null only when no help tag ran; a help tag always passes a width, "100" by
            // default.
            if (this.helpWidth != null) {aBuffer.append(" width=\"" + this.helpWidth + "\"");}
            aBuffer.append("><tr><td>");            
            aBuffer.append(this.help);
            aBuffer.append("</td></tr></table>");
            aBuffer.append("</span>");
        }
        //-- write body
        try {
            pageContext.getOut().write(aBuffer.toString());
        } catch (Exception exc) {
            // Any write failure is rethrown as a JspException, which skips the dropData below;
            // release still calls dropData.
            throw new JspException("tooltipTag: could not save body "+exc.toString());
        }
        dropData();
        return EVAL_PAGE;
    }

    private void dropData() {
        help = null;
        helpStyle = null;
        helpClassName = null;
        helpWidth = null;
        text = null;
        textStyle = null;
        textClassName = null;
        cond = true;
    }
    
    public void release() {
         dropData();
    }
    
    
    /**
     * called if there is no help or cond = false. Simple text.
     */
    private String getPureText() {
        StringBuffer aBuffer = new StringBuffer();
        // With neither a style nor a class, the text is written without a wrapping div.
        if (textStyle == null && textClassName == null) { 
            aBuffer.append(this.text);   
        } else {
            aBuffer.append("<div");
            if (textClassName != null) {aBuffer.append(" class=\"" +textClassName+"\"");}
            if (textStyle != null) {aBuffer.append(" style=\"" + textStyle +"\"");}
            aBuffer.append(">");
            aBuffer.append(this.text);
            aBuffer.append("</div>");            
        }
        return aBuffer.toString();
    }

    /**
     * returns current id and advances the counter
     */
    private String getTooltipId() {
        // The counter holds the next number to hand out. The first call in a request stores 2 and
        // returns PREFIX plus "1". The next call reads 2, stores 3 and returns PREFIX plus "2", so
        // ids stay unique within one request.
        Integer aNumber = (Integer) pageContext.getAttribute(ID, PageContext.REQUEST_SCOPE);
        if (aNumber == null) {
            pageContext.setAttribute(ID, Integer.valueOf(2), PageContext.REQUEST_SCOPE);            
            return PREFIX + "1";            
        } else {
            int aInt = aNumber.intValue() + 1;
            pageContext.setAttribute(ID, Integer.valueOf(aInt), PageContext.REQUEST_SCOPE);                        
            return PREFIX + aNumber;
        }
    }
        
}
