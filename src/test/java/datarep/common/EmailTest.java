/*
 * Tests Email against a GreenMail SMTP server run inside the test. One message is sent and checked
 * field by field, and the SMTP conversation Email records must end with the server's 221 closing
 * reply. A second test expects send() with no server set to fail with UnknownHostException.
 */
package datarep.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import java.net.UnknownHostException;
import org.junit.Test;

public class EmailTest {
  @Test
  public void messageArrivesAtSmtpServer() throws Exception {
    // dynamicPort lets the server take a free port, so the port is read back from getSmtp() rather
    // than fixed.
    GreenMail server=new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    server.start();
    try {
      Email mail=new Email();
      mail.setServer("127.0.0.1",server.getSmtp().getPort());
      mail.setFrom("from@mailhost.example");
      mail.setTo("to@mailhost.example");
      mail.setSubject("Hello");
      mail.setMessage("Body text");
      mail.send();

      MimeMessage[] got=server.getReceivedMessages();
      assertEquals(1,got.length);
      assertEquals("from@mailhost.example",got[0].getFrom()[0].toString());
      assertEquals("to@mailhost.example",got[0].getRecipients(Message.RecipientType.TO)[0].toString());
      assertEquals("Hello",got[0].getSubject());
      assertEquals("Body text",GreenMailUtil.getBody(got[0]).trim());
      // With (?s) letting . cross lines, the regex needs the trimmed conversation's last line to
      // start with "> 221 ". The conversation is also the failure message.
      assertTrue(mail.getLastConversation(),mail.getLastConversation().trim().matches("(?s).*\n> 221 [^\n]*"));
    } finally {
      // Stopping in finally releases the port even when an assertion fails.
      server.stop();
    }
  }

  @Test(expected=UnknownHostException.class)
  public void sendWithoutServerFails() throws Exception {
    new Email().send();
  }
}
