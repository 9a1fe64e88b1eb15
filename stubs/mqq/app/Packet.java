/*
 * Stand-in for the host app's outgoing SSO packet (mqq.app.Packet): what a servlet's onSend puts
 * in it is what the messaging stand-in (MSFServlet) hands to the comic server replacement.
 */
package mqq.app;

public class Packet {
    String ssoCommand;
    byte[] sendData;
    long timeout;

    public void setSSOCommand(String ssoCommand) {
        this.ssoCommand = ssoCommand;
    }

    public void putSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
