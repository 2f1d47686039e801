/*
 * Passes the trimmed body of a text tag, with any style or class, to the enclosing TooltipTag as
 * the visible text that the tooltip belongs to. Without a tooltip ancestor it throws a
 * JspException.
 */
package com.cj.tooltip;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Custom tag: text for Tooltip
 */
public class TextTag extends BodyTagSupport {

    private String style = null;
    private String className = null;

    public void setStyle(String style){this.style = style;}
    public String getStyle(){return style;}
    public void setClassName(String className){this.className = className;}
    public String getClassName(){return className;}

    public int doAfterBody() throws JspException {
	Tag aParent = findAncestorWithClass(this, TooltipTag.class);
	if (aParent == null) {
	    throw new JspException("link: Could not find ancestor tooltip");
	}
	String aContent;
	BodyContent aBodyContent = getBodyContent();
	if (aBodyContent == null) {
	    aContent = "";
	} else {
	    aContent = aBodyContent.getString();
	}
        ((TooltipTag) aParent).setText(aContent.trim());        
        if (style != null) {((TooltipTag) aParent).setTextStyle(style);}
        if (className != null) {((TooltipTag) aParent).setTextClassName(className);}
	if (aBodyContent != null) {aBodyContent.clearBody();}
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
    }    
}
