/*
 * Takes the trimmed body of a help tag and passes it, with its width and any style or class, to
 * the enclosing TooltipTag, which renders it in its own doEndTag. A help tag outside a tooltip
 * throws a JspException.
 */
package com.cj.tooltip;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Custom tag: help definition for Tooltip
 */
public class HelpTag extends BodyTagSupport {

    private String style = null;
    private String className = null;
    /**
     * dropData resets this to "100", so each use starts from that width, and the width is passed
     * to the parent even when the page sets none.
     */
    private String width = "100";

    public void setStyle(String style){this.style = style;}
    public String getStyle(){return style;}
    public void setClassName(String className){this.className = className;}
    public String getClassName(){return className;}
    public void setWidth(String width){this.width = width;}
    public String getWidth(){return width;}

    public int doAfterBody() throws JspException {
	Tag aParent = findAncestorWithClass(this, TooltipTag.class);
	if (aParent == null) {
	    throw new JspException("window: Could not find ancestor tooltip");
	}       
	String aContent;
	BodyContent aBodyContent = getBodyContent();
	if (aBodyContent == null) {
	    aContent = "";
	} else {
	    aContent = aBodyContent.getString();
	}
	// Trimming turns a whitespace-only body into an empty string, which TooltipTag treats as
	// having no help.
	aContent = aContent.trim();
        ((TooltipTag) aParent).setHelpWidth(width);
        ((TooltipTag) aParent).setHelp(aContent);               
        if (style != null) {((TooltipTag) aParent).setHelpStyle(style);}
        if (className != null) {((TooltipTag) aParent).setHelpClassName(className);}
	// The body is cleared and SKIP_BODY is returned, so the body is evaluated once and its text
	// reaches the page only through the parent tooltip.
	if (aBodyContent != null)  {  aBodyContent.clearBody();  }
	return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        dropData();
        return EVAL_PAGE;
    }

    public void release() {
         dropData();
    }    
    
    private void dropData() {
        style = null;
        className = null;
        width = "100";
    }
}
