/*
 * Sends each log text to two places: a StringBuffer that flush drains, and a shared JTextArea that
 * is never cleared. Both are public static, so every caller and MerodeException write to the same
 * log.
 */
package dao;

import javax.swing.JTextArea;

public class MerodeLogger {
    
    /**
     * Collects text only since the last flush. It is replaced, not cleared, on each flush.
     */
    public static StringBuffer buffer = new StringBuffer();
    /**
     * MerodeException reads and edits this document directly.
     */
    public static JTextArea log = new JTextArea();
    
    public static void log(String s) {
      buffer.append(s);
      log.append(s);
      log.getCaret().setVisible(true);
    }
    
    public static void logln(String s) {
      buffer.append(s);
      buffer.append("\n");      
      log.append(s+"\n");
      log.getCaret().setVisible(true);       
    }
    
    /**
     * Returns the buffered text with one trailing newline removed, then starts a new buffer. For
     * example, "a\nb\n" gives "a\nb". The text area keeps everything.
     */
    public static String flush() {
      if( (buffer.length() > 0) && (buffer.lastIndexOf("\n") == buffer.length()-1) ) {
          buffer = buffer.deleteCharAt(buffer.length()-1);
      }   
      String tmp = buffer.toString();
      buffer = new StringBuffer();
      return tmp;
    }
}
