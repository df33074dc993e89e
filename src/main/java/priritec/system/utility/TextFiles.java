package priritec.system.utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

/** Class consisting only of static methods for
  * reading files into memory as strings.
  */
public class TextFiles {
  /** Prevents creation of TextFiles instance. Static methods only.
    */
  private TextFiles() {
  }
  
  /** Get contents of a file as a string.
    * 
    * @param path the path of the file, whether relative or absolute.
    */
  public static String readFile(String path) throws Exception {			
    BufferedInputStream bis = null;
    String fileContentsString = null;
    
    File f = new File(path);
    int ch;
    
    // Missing paths and directories are rejected with an Exception whose message includes the
    // path.
    if(!f.exists()) {
      String msg = "The specified input file does not exist: " + path;
      throw new Exception(msg);
    } else if(f.isDirectory()) {
      String msg = "The input file cannot be a directory: " + path;
      throw new Exception(msg);
    } else {
      // The byte length is only an initial capacity. The buffer grows as needed, and there may be
      // fewer chars than bytes.
      StringBuffer fileContents = new StringBuffer((int)f.length());
      bis = new BufferedInputStream(new FileInputStream(f)); 
      // Decodes with the platform default charset.
      Reader reader = new InputStreamReader(bis);
      // read returns -1 at end of stream. Each char is appended one at a time.
      while((ch = reader.read()) >= 0) {
        fileContents.append((char)ch);
      }
      bis.close();
      fileContentsString = fileContents.toString();
    }
    return(fileContentsString);
  }

  /** Get array consisting of each of the lines
   *  of a text file.
   */
  public static String[] readLines(String fileName)
      throws IOException {
    // The reader is closed by readLines(Reader).
    return(readLines(new FileReader(fileName)));
  }
  
  /** Get array consisting of each of the lines
   *  of a text file read from a URL.
   */
  public static String[] readLines(URL url)
      throws IOException {
    return(readLines(new InputStreamReader(url.openStream())));
  }
  
  /** Get array consisting of each of the lines
   *  contained in the Reader.
   */
  
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static String[] readLines(Reader reader) 
      throws IOException {
    // Lines come without their terminators (\n, \r or \r\n). Empty input gives an empty array,
    // never null. The given reader is closed even on failure, and close errors are ignored.
    LineNumberReader in = null;
    Vector lines = new Vector(60);
    String line = null;
    String[] linesArray = null;
    try {
      in = new LineNumberReader(reader);
      while((line = in.readLine()) != null) {
        lines.add(line);
      }
      // Passing a String[] makes toArray return a String[], so the cast holds.
      linesArray = (String[])lines.toArray(new String[0]);
    } finally {
      if(in != null) {
        try { in.close(); } catch(IOException ioe) { }
      }
    }
    return(linesArray);
  }
  
  /** Get array of char arrays consisting
   *  of each of the lines of a text file.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static char[][] readCharLines(Reader reader)
      throws IOException {
    // Same contract as readLines(Reader), but each line is a char array. Empty input gives a
    // zero-length outer array.
    LineNumberReader in = null;
    Vector lines = new Vector(60);
    String line = null;
    char[][] charLines = (char[][])null;
    try {
      in = new LineNumberReader(reader);
      while((line = in.readLine()) != null) {
        lines.add(line.toCharArray());
      }
      charLines = (char[][])lines.toArray(new char[0][]);
    } finally {
      if(in != null) {
        try { in.close(); } catch(IOException ioe) { }
      }
    }
    return(charLines);
  }
}
