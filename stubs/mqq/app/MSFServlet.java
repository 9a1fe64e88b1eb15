/*
 * Stand-in for the host app's messaging servlet (mqq.app.MSFServlet) and its channel. For each
 * AppRuntime.startServlet the servlet's onSend fills a Packet; the packet goes to the comic server
 * replacement (stubs/comicserver), and its reply comes back to the servlet's onReceive on the
 * channel's own thread, in request order. A servlet that names push commands
 * (getPreferSSOCommands) receives them through push(String).
 */
package mqq.app;

import com.tencent.qphone.base.remote.FromServiceMsg;

import android.content.Intent;

import comicserver.ComicServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MSFServlet {
    private static final ExecutorService channel = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MSF");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger ssoSeq = new AtomicInteger();
    private static final List<Object[]> pushReceivers = new CopyOnWriteArrayList<Object[]>();

    public abstract void onSend(Intent intent, Packet packet);

    public abstract void onReceive(Intent intent, FromServiceMsg msg);

    public String[] getPreferSSOCommands() {
        return null;
    }

    static void start(NewIntent intent) {
        final MSFServlet servlet;
        try {
            servlet = intent.servletClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (servlet.getPreferSSOCommands() != null) {
            pushReceivers.add(new Object[] {servlet, intent});
        }
        final Packet packet = new Packet();
        servlet.onSend(intent, packet);
        if (packet.ssoCommand == null || packet.sendData == null) {
            return;
        }
        final int seq = ssoSeq.incrementAndGet();
        channel.execute(() -> {
            byte[] reply = null;
            try {
                reply = ComicServer.handle(packet.ssoCommand, packet.sendData);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            servlet.onReceive(intent, new FromServiceMsg(packet.ssoCommand, seq, reply != null ? 0 : -1, reply));
        });
    }

    /** Delivers a push command (e.g. "cmd_connOpened") to each started servlet that names it. */
    public static void push(String serviceCmd) {
        for (Object[] receiver : pushReceivers) {
            MSFServlet servlet = (MSFServlet) receiver[0];
            if (Arrays.asList(servlet.getPreferSSOCommands()).contains(serviceCmd)) {
                channel.execute(() -> servlet.onReceive((Intent) receiver[1], new FromServiceMsg(serviceCmd, 0, 0, null)));
            }
        }
    }
}
