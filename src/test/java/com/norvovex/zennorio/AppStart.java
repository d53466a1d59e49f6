package com.norvovex.zennorio;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.StandInServer;

/**
 * The start: runs the app from its launcher activity against the stand-in server and prints
 * each screen. -Dtaps="text1,text2" taps the shown views with those texts in turn; the word
 * "restart" starts the app again from the launcher, as a second start would.
 */
@RunWith(FreshProcessRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port is read from the app's asset config, so the app reaches this server without any
        // change to its settings.
        StandInServer server = new StandInServer(AppDriver.settingsPort()).start();
        try {
            AppDriver app = new AppDriver().launch().run(3000);
            System.out.println("== started\n" + app.describe());
            // With no taps property, split gives one empty element. It is skipped, so only the
            // start is printed.
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (tap.isEmpty()) continue;
                if (tap.equals("restart")) {
                    app.close();
                    // A fresh driver is used because the old one's activities are all destroyed.
                    // launch() repeats the signature and network setup for it.
                    app = new AppDriver().launch();
                } else {
                    app.untilText(tap, 10000).tap(tap);
                }
                app.run(3000);
                System.out.println("== after " + tap + "\n" + app.describe());
            }
            System.out.println("== stand-in server saw");
            for (StandInServer.Request r : server.requests) System.out.println(r.method + " " + r.path);
        } finally {
            // The server is stopped even when a wait times out or a tap finds nothing.
            server.stop();
        }
    }
}
