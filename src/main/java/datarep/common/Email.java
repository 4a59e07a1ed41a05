package datarep.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Send email to an SMTP server.
 * This class is meant merely as a demonstration
 * of how to send email for an applet.
 * You don't get few things: no multi-part, no
 * attachments, no character sets.
 */
public class Email {
  String smtp;
  int port=25;
  int timeout=1000;
  String from;
  String to;
  String subject;
  String message;
  /**
   * Created anew by each send(), so getLastConversation throws NullPointerException before the
   * first send.
   */
  StringBuffer conversation;
  PrintWriter pw;
  BufferedReader br;

  public Email() {}

  /**
   * @param smtp domain name for SMTP server
   */
  public void setServer(String smtp){this.smtp=smtp;}
  /**
   * @param smtp domain name for SMTP server
   * @param port port -- defaults to 25, the standard SMTP port.
   */
  public void setServer(String smtp,int port){this.smtp=smtp; this.port=port;}
  /**
   * Set timeout for SMTP session in milliseconds.
   */
  public void setTimeout(int milliseconds) {timeout=milliseconds;}
  public void setFrom(String email){from=email;}
  public void setTo(String email){to=email;}
  public void setSubject(String string){subject=string;}
  public void setMessage(String string){message=string;}

  public String getServer(){return smtp;}
  public int getPort(){return port;}
  public String getFrom(){return from;}
  public String getTo(){return to;}
  public String getSubject(){return subject;}
  public String getMessage(){return message;}

  /**
   * Get a string of the last conversation with the SMTP Server. 
   */
  public String getLastConversation(){return conversation.toString();}

  /**
   * Write plus append to conversation
   */
  private void writeln(String s)throws IOException{
    // SMTP lines end with CRLF, whatever the platform's line separator is.
    pw.print(s+"\r\n");
    pw.flush();
    // "< " marks lines sent and "> " marks lines received.
    conversation.append("< ").append(s).append("\n");
  }

  /**
   * Read line plus append to conversation
   */
  private void readln()throws IOException{
    try {
       // At end of stream readLine returns null, which is logged as "null".
       conversation.append("> ").append(br.readLine()).append("\n");
    } catch (InterruptedIOException e){
       conversation.append("... timeout\n");
       // The timeout is logged and then rethrown, so send() stops at that point.
       throw e;
    }
  }

  private void talk(String talkthis)throws IOException{
    writeln(talkthis); readln();
  }

  /**
   * Send email, getting response from the SMTP server in the process.
   */
  public void send()throws IOException,UnknownHostException {
    // Created first, so a failed connection leaves an empty conversation.
    conversation=new StringBuffer();
    if (smtp==null) {throw new UnknownHostException("null host");}
    Socket s=new Socket(smtp,port);
    // Closed in finally, so a failure or timeout in the conversation never leaves it open.
    try {
      // Each read waits at most timeout ms (default 1000) before throwing InterruptedIOException.
      s.setSoTimeout(timeout);
      pw=new PrintWriter(s.getOutputStream());
      br=new BufferedReader(new InputStreamReader(s.getInputStream()));

      // The server speaks first. Its greeting must be read so that each later readln pairs with its
      // own command.
      readln();                          //read server greeting
      talk("HELO datarep_common_Email");   //HELO read
      talk("RSET");                      //RSET read
      if (from!=null)talk("MAIL FROM:<"+from+">");
      if (to!=null)talk("RCPT TO:<"+to+">");
      talk("DATA");
      // Header and body lines are written without reading, because the server replies only once the
      // data is ended.
      if (to!=null)writeln("To: <"+to+">");
      if (from!=null)writeln("From: <"+from+">");
      if (subject!=null)writeln("Subject: "+subject);
      writeln("");                       //an empty line ends the header lines
      if (message!=null)writeln(message);
      // A lone "." ends DATA; this read takes the server's reply for the whole message.
      talk(".");
      talk("QUIT");                      //221 Bye
      // PrintWriter hides write failures; checkError is the only place they show up.
      if (pw.checkError()) throw new IOException("Error found by PrintWriter");
      pw.close();
      br.close();
    } finally {s.close();}
  }

  public static void main(String[] args) {
    Email t= new Email();
    t.setServer("smtp.mailhost.example");
    t.setFrom("someone@mailhost.example");
    t.setTo("someone@mailhost.example");
    t.setSubject("Test of Email class");
    t.setMessage("I hope that this gets through. Bye!\n");
    try {t.send();} catch (Exception e) {e.printStackTrace();}
    System.out.println(t.getLastConversation());
  }
}
