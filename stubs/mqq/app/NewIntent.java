/*
 * Stand-in for the host app's servlet intent (mqq.app.NewIntent): an Intent that names the servlet
 * AppRuntime.startServlet runs; its extras travel with the request and come back with the reply.
 */
package mqq.app;

import android.content.Context;
import android.content.Intent;

public class NewIntent extends Intent {
    final Class<? extends MSFServlet> servletClass;

    public NewIntent(Context context, Class<? extends MSFServlet> servletClass) {
        super();
        this.servletClass = servletClass;
    }
}
