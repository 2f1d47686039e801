/*
 * Starts an embedded Tomcat that serves src/test/webapp at the root context, either for tests
 * through start or for a browser through main. start hands back the running server, so callers
 * read the real port from its connector, and main then blocks until the server is shut down.
 */
package com.cj.tooltip;

import java.io.File;
import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.startup.Tomcat;

/**
 * Runs the web app in src/test/webapp in embedded Tomcat, with the tags from the class path.
 */
public class ExampleServer {

    /**
     * starts Tomcat on the port (0: any free one) and returns it
     */
    public static Tomcat start(int port) throws LifecycleException {
        Tomcat aTomcat = new Tomcat();
        aTomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        aTomcat.setPort(port);
        // Calling getConnector creates the default connector on the port set above, so the started
        // server listens there.
        aTomcat.getConnector();
        Context aContext = aTomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
        // Under exec:java Jasper and the TLD are only on this class's loader, not the system one.
        aContext.setParentClassLoader(ExampleServer.class.getClassLoader());
        aTomcat.start();
        return aTomcat;
    }

    public static void main(String[] args) throws LifecycleException {
        // The port comes from the system property "port" and falls back to 8080 when it is not
        // set.
        Tomcat aTomcat = start(Integer.getInteger("port", 8080));
        // getLocalPort gives the port actually bound, which differs from the requested one when 0
        // was passed.
        System.out.println("Example at http://localhost:" + aTomcat.getConnector().getLocalPort() + "/");
        aTomcat.getServer().await();
    }
}
