/*
 * Starts one embedded Tomcat on a free port for the whole class, requests JSP pages from it and
 * compares the returned HTML with strings built by tooltip. The server is static state shared by
 * all tests: startTomcat sets it before the first test, and stopTomcat stops and destroys it after
 * the last. get checks the status code before reading the body and returns the whole body as one
 * string. For failing statuses it reads the error stream instead.
 */
package com.cj.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fetches the pages in src/test/webapp from embedded Tomcat and checks what the tags wrote.
 */
public class TooltipTagTest {

    /**
     * The help span is expected to carry this inline style when the page gives none. The leading
     * space is there because the value is joined directly after the id attribute.
     */
    private static final String DEFAULT_STYLE = " style=\"position:absolute;visibility:hidden;background-color:yellow;padding:3px;border-style:solid;border-color:black;border-width:1px;margin-top:5px;\"";

    private static Tomcat tomcat;

    @BeforeClass
    public static void startTomcat() throws Exception {
        // Port 0 lets the system pick a free port, and get reads the bound port back from the
        // connector.
        tomcat = ExampleServer.start(0);
    }

    @AfterClass
    public static void stopTomcat() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    public void nestedTextAndHelpMakeTooltipsNumberedPerRequest() throws IOException {
        // Requesting the page twice checks that ids start again at tlttgc1 in each request instead
        // of counting on across requests.
        for (int aRequest = 1; aRequest <= 2; aRequest++) {
            String aPage = get("/nested.jsp", 200);
            // With limit -1, split yields one more piece than there are matches, so 2 means the
            // script function is written once even though the page has two tooltips.
            assertEquals(2, aPage.split("function tooltipVisibility", -1).length);
            assertTrue(aPage, aPage.contains(tooltip("tlttgc1", "", DEFAULT_STYLE, " width=\"250\"", "First", "First help")));
            assertTrue(aPage, aPage.contains(tooltip("tlttgc2", "", DEFAULT_STYLE, " width=\"100\"", "Second", "Second help")));
        }
    }

    @Test
    public void stylesAndClassesGoOnTextAndHelp() throws IOException {
        String aPage = get("/styled.jsp", 200);
        assertTrue(aPage, aPage.contains(tooltip("tlttgc1", " class=\"t\" style=\"color:red\"", " class=\"h\" style=\"color:blue\"", " width=\"100\"", "A", "A help")));
        assertTrue(aPage, aPage.contains(tooltip("tlttgc2", "", " class=\"h\"", " width=\"100\"", "B", "B help")));
    }

    @Test
    public void helpAttributeGivesTableWithoutWidth() throws IOException {
        String aPage = get("/attribute.jsp", 200);
        assertTrue(aPage, aPage.contains(tooltip("tlttgc1", "", DEFAULT_STYLE, "", "C", "Attribute help")));
    }

    @Test
    public void falseCondOrMissingHelpWritesTextAloneAndMissingTextNothing() throws IOException {
        // The whole trimmed body is compared. Each bracket pair holds what one tag wrote, and the
        // last pair is empty.
        assertEquals("[Off]\n[None]\n[Empty]\n[<div class=\"c\" style=\"s\">Null</div>]\n[]", get("/plain.jsp", 200).trim());
    }

    @Test
    public void helpOrTextOutsideTooltipFailsThePage() throws IOException {
        assertTrue(get("/help-alone.jsp", 500).contains("window: Could not find ancestor tooltip"));
        assertTrue(get("/text-alone.jsp", 500).contains("link: Could not find ancestor tooltip"));
    }

    /**
     * Each attribute or width argument must be empty or start with its own space. For example,
     * ("tlttgc1", "", DEFAULT_STYLE, "", "C", "Attribute help") gives a div with the handlers
     * around C, then a span with id tlttgc1 holding a width-less table with the help text.
     */
    private static String tooltip(String id, String textAttributes, String helpAttributes, String width, String text, String help) {
        String aHandlers = " onmouseover=\"tooltipVisibility('" + id + "',true);\" onmouseout=\"tooltipVisibility('" + id + "',false);\"";
        return "<div" + textAttributes + aHandlers + ">" + text + "</div><span id=\"" + id + "\"" + helpAttributes + aHandlers
            + "><table border=\"0\"" + width + "><tr><td>" + help + "</td></tr></table></span>";
    }

    private static String get(String path, int status) throws IOException {
        URL aUrl = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + path);
        HttpURLConnection aConnection = (HttpURLConnection) aUrl.openConnection();
        // The status is asserted first, with the path as the message, so a wrong status fails
        // before any body is read.
        assertEquals(path, status, aConnection.getResponseCode());
        // HttpURLConnection.getInputStream throws for statuses of 400 and above, so the error
        // stream supplies the body there.
        InputStream aStream = status < 400 ? aConnection.getInputStream() : aConnection.getErrorStream();
        // The \A delimiter matches only at the start of input, so next returns the entire stream
        // as one token. An empty body gives "".
        try (Scanner aScanner = new Scanner(aStream, "UTF-8").useDelimiter("\\A")) {
            return aScanner.hasNext() ? aScanner.next() : "";
        }
    }
}
