/*
 * Stand-in for the host app's network engine manager (com.tencent.mobileqq.transfile.NetEngineFactory,
 * manager 11). A small working replacement: its engine really performs each HTTP request with
 * java.net on a few worker threads, writes the body into the request's out stream and answers
 * the request's listener.
 */
package com.tencent.mobileqq.transfile;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mqq.app.AppRuntime;
import mqq.manager.Manager;

public class NetEngineFactory implements Manager {
    private final Engine engine = new Engine();

    public INetEngine a(AppRuntime runtime) {
        return engine;
    }

    public INetEngine getNetEngine(AppRuntime runtime) {
        return engine;
    }

    @Override
    public void onDestroy() {
    }

    static class Engine implements INetEngine {
        private final ExecutorService workers = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NetEngine");
                thread.setDaemon(true);
                return thread;
            }
        });
        private final Set<NetReq> active = ConcurrentHashMap.newKeySet();
        private final Map<NetReq, Future<?>> running = new ConcurrentHashMap<NetReq, Future<?>>();
        private final Map<NetReq, HttpURLConnection> connections = new ConcurrentHashMap<NetReq, HttpURLConnection>();

        @Override
        public void a(final NetReq req) {
            if (!(req instanceof HttpNetReq)) return;
            active.add(req);
            running.put(req, workers.submit(new Runnable() {
                @Override
                public void run() {
                    perform((HttpNetReq) req);
                }
            }));
        }

        @Override
        public void sendReq(NetReq req) {
            a(req);
        }

        /** A cancelled request is not answered. */
        @Override
        public void b(NetReq req) {
            active.remove(req);
            Future<?> future = running.remove(req);
            HttpURLConnection connection = connections.remove(req);
            if (connection != null) connection.disconnect();
            if (future != null) future.cancel(true);
        }

        private void perform(HttpNetReq req) {
            INetEngine.INetEngineListener listener = req.listener();
            OutputStream out = req.stream();
            req.outStream = out;
            ((NetReq) req).a = out;
            NetResp resp;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(req.url()).openConnection();
                connections.put(req, connection);
                connection.setConnectTimeout(req.timeoutMillis());
                connection.setReadTimeout(req.timeoutMillis());
                for (Map.Entry<String, String> header : req.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (req.httpMethod == 1) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    if (req.sendData != null) connection.getOutputStream().write(req.sendData);
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    resp = new NetResp(req, 1, status, "http status " + status, status);
                } else {
                    long total = connection.getContentLengthLong();
                    long current = 0;
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (!active.contains(req)) return;
                        if (out != null) out.write(buffer, 0, read);
                        current += read;
                        if (listener != null) listener.a(req, current, total);
                    }
                    in.close();
                    resp = new NetResp(req, 0, 0, "", status);
                    for (Map.Entry<String, java.util.List<String>> header : connection.getHeaderFields().entrySet()) {
                        if (header.getKey() != null && !header.getValue().isEmpty()) resp.rawHeaders.put(header.getKey(), header.getValue().get(0));
                    }
                }
            } catch (Exception e) {
                if (!active.contains(req)) return;
                resp = new NetResp(req, 1, -1, String.valueOf(e.getMessage()), 0);
            } finally {
                connections.remove(req);
                if (connection != null) connection.disconnect();
            }
            running.remove(req);
            if (active.remove(req) && listener != null) listener.a(resp);
        }
    }
}
