/*
 * Runs print-service diagnostics for JPDF and records the results in plain-text files in the
 * working directory. runDiagnostics checks every service returned by PrintServiceLookup, and
 * runQuickDiagnostics checks only the default one. Both go through checkPrintServices and collect
 * failures in a JpdfDiagnosticsException. They write the failing service names to
 * JPDF_BadPrintService.txt, a per-service dump to JPDF_PrintService_diagnostics.txt and stack
 * traces to JPDF_error_diagnostics.txt. On a later run, unregisterBadPrintServices reads the
 * bad-service file back through getBadPrintServiceNames and removes those names from
 * PrintServiceRegistry.
 */
package jpdf.diagnostics;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.Media;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;

import priritec.gui.dialog.exception.ExceptionDialog;
import priritec.system.utility.ThrowableUtility;

/**
 *  Diagnostics for JPDF.
 */

public class DiagnosticsManager {

    /**
     * Private constructor: every member is static, so no instance is needed.
     */
    private DiagnosticsManager() {}

    /*  
        Build string describing the given attribute set.
     */
    public static String buildAttributeSetString (AttributeSet attrSet) {
        // Delegates to PrintDebugger with false as the second argument, the same call
        // writeAttributeSetToFile uses for its file body.
        return PrintDebugger.buildPrintAttributeSetMessage(attrSet,false);
    }
    
    /*  
        Build string containing the Diagnostics Header.
     */
    public static String buildEnvironmentInfoString (String prefix) {

        // The title prefix becomes the first line, followed by a dashed rule, the version, the OS,
        // the Java runtime and the current date and time, each ended with the platform line
        // separator.
        String LINE_SEP     = System.getProperty("line.separator");

        return  prefix + LINE_SEP
                + "---------------------------------------" + LINE_SEP
                + "JPDF "                   + "2.0.0" + LINE_SEP
                + "Operating System: "      + System.getProperty("os.name")
                    + " "                   + System.getProperty("os.version")  + LINE_SEP
                + "    Java Runtime: "      + System.getProperty("java.vendor")
                    + " "                   + System.getProperty("java.version") + LINE_SEP
                + "            Time: "      + new java.util.Date()              + LINE_SEP;
    }

    /**
     * Places the text on the system clipboard; any failure, such as a headless environment with no
     * clipboard, goes to PrintManager.handleException instead of reaching the caller.
     */
    public static void copyToClipboard(String stringToCopy) {
        Clipboard clipboard = null;

        try {
            clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The null owner means no callback is made when another application later replaces the
            // contents.
            clipboard.setContents(new StringSelection(stringToCopy), null);
        } 
        catch (Throwable t) {
            PrintManager.handleException(t);
        }
    }

    /*
        Methods to support the identification and correction of "bad" Print Servers.
     */
    public static String[] getBadPrintServiceNames() {
        // Reads JPDF_BadPrintService.txt from the working directory, one service name per line,
        // skipping blank lines but keeping the others untrimmed. Returns null when the file is
        // missing or unreadable or holds no non-blank line, so callers must test for null rather
        // than for an empty array. Any error raised before the array is built is swallowed and the
        // lines read so far are discarded.
        BufferedReader in = null;
        Vector<String> psList = new Vector<String>(5);
        String[] r = null;
        String s = null;
        int rc = 0;
        
        try {
            in = new LineNumberReader(new FileReader("JPDF_BadPrintService.txt"));
            // The loop ends when readLine returns null at end of file.
            while (true)  {
                s  = in.readLine();
                if (s==null) break;
                
                if (s.trim().length()>0)  {
                    psList.add(s);
                    rc ++;
                }
            }
            
            // rc always equals psList.size(), so the array is sized exactly. Example: a file
            // holding "A", "B" and the trailing blank line written by writeBadPrintServiceFile
            // yields {"A","B"}.
            if (rc>0) r = psList.toArray(new String[rc]);
            in.close();
        }
        catch (Throwable t) {
        }
        
        return r;
    }

    public static void initialize() {
        // Only sets the prefix that ExceptionDialog attaches to the error information it shows.
        ExceptionDialog.setErrorInformationPrefix("JPDF 2.0.0");
    }

    /**
     * Checks every installed print service and returns the collected problems, or null when none
     * were found. A missing printer list, each failing service and any unexpected Throwable each
     * add one entry. Example: with three services where one throws from getSupportedDocFlavors,
     * the result holds one JpdfPrintServiceDiagnosticException, JPDF_BadPrintService.txt lists
     * that one name, and the full service dump and the error file are both written.
     */
    public static JpdfDiagnosticsException runDiagnostics() { 
        PrintService ps; 
        PrintService[] psList = null; 
        // Created before the try so the catch block below always has somewhere to record a
        // failure.
        JpdfDiagnosticsException diagnosticEx = new JpdfDiagnosticsException(); 
        JpdfPrintServiceDiagnosticException[] badPsExListMisc = null; 
        JpdfPrintServiceDiagnosticException[] badPsExListPartial = null; 
        JpdfPrintServiceDiagnosticException[] badPsExListFull = null; 
        int badPs = 0; 
        int i = 0; 
 
        System.out.println("Running JPDF Diagnostics"); 
 
        try { 
            /*  LOOK UP THE PRINTER LIST -- Validate the Printer List. 
             */ 
            
            psList = PrintServiceLookup.lookupPrintServices(null,null);
            // An empty list is recorded as JpdfNoPrintServiceException, which is not a warning, so
            // getFirstCriticalError on the result returns it.
            if (psList==null || psList.length==0) { 
                diagnosticEx.addJpdfException(new JpdfNoPrintServiceException()); 
 
            } else { 
                // Check EVERY print service. 
 
                badPsExListFull = checkPrintServices(psList); 
                if (badPsExListFull!=null) { 
                    // badPs decides whether the service dump below is written; it stays 0 when
                    // only a lookup failure or an unexpected exception occurs.
                    badPs = badPsExListFull.length; 
                    for (i=0; i<badPsExListFull.length; i++) { 
                        ps = badPsExListFull[i].PRINT_SERVICE; 
                        System.out.println("  >>>[DiagnosticsManager] Bad Printer: " + ps.getName()); 
                        diagnosticEx.addJpdfException(badPsExListFull[i]); 
                    } 
                    
                    // Write the list of broken print services to the Bad Printer file. 
                    writeBadPrintServiceFile(badPsExListFull); 
                } 
            } 
        } 
        catch (Throwable t)  { 
            // Trap the "catch all", but, just record the issue. Continue. 
            diagnosticEx.addJpdfException(new JpdfUnexpectedException(t)); 
        } 
 
        /*  If any problems were identified, write a Diagnostics file output.
         */ 
        if (badPs > 0) { 
            // Runs only after at least one service failed; it repeats the service lookup itself
            // and dumps every service, not just the failing ones.
            writePrintServiceDiagnosticsFile(); // Provide Diagnostic Log File 
        } 
 
        if (diagnosticEx.getJpdfExceptionCount()==0) { 
            // Null rather than an empty container tells the caller that nothing was found.
            diagnosticEx = null; 
            System.out.println("  No problems found."); 
            
        } else { 
            // Written for any recorded entry, including the no-printer case and unexpected
            // exceptions.
            writeErrorDiagnosticsFile(diagnosticEx); 
        } 
 
        return diagnosticEx; 
    } 

    /**
     * Follows the same flow as runDiagnostics but probes a single service: the registry's default,
     * or the first looked-up service when there is no default. This means one probe instead of one
     * per installed service.
     */
    public static JpdfDiagnosticsException runQuickDiagnostics() { 
        PrintService defaultPs; 
        PrintService[] psList = null; 
        JpdfDiagnosticsException diagnosticEx = new JpdfDiagnosticsException(); 
        JpdfPrintServiceDiagnosticException[] psEx = null; 
        JpdfPrintServiceDiagnosticException[] runtimeViolations = null; 
        JpdfPrintServiceDiagnosticException[] creationViolations = null; 
        int i = 0; 
        int badPs = 0; 

        System.out.println("Running JPDF Quick Diagnostics"); 
 
        try { 
            /*  LOOK UP THE PRINTER LIST -- Validate the Printer List. 
             */ 
            
            psList = PrintServiceLookup.lookupPrintServices(null,null); 
            if (psList==null || psList.length==0)  { 
                diagnosticEx.addJpdfException(new JpdfNoPrintServiceException()); 
 
            } else { 
                //  Only check the Platform Default Print Service. 
 
                defaultPs = PrintServiceRegistry.lookupDefaultPrintService(); 
                if (defaultPs==null)  { 
                    // The fallback is valid because the list is known to be non-empty on this
                    // branch.
                    defaultPs = psList[0]; 
                } 
                
                // Wrapping the one service in an array reuses checkPrintServices, so psEx holds at
                // most one entry.
                psEx = checkPrintServices(new PrintService[] {defaultPs}); 
                if (psEx!=null) { 
                    badPs = psEx.length; 
                    for (i=0; i<psEx.length; i++) { 
                        // defaultPs is reused here only to print the failing service's name.
                        defaultPs = psEx[i].PRINT_SERVICE; 
                        System.out.println("  >>>[DiagnosticsManager] Bad Printer: " + defaultPs.getName()); 
                        diagnosticEx.addJpdfException(psEx[i]); 
                    } 
                    
                    // Write the list of broken print services to the Bad Printer file. 
                    writeBadPrintServiceFile(psEx); 
                }
            } 
        } 
        catch (Throwable t) { 
            // Trap the "catch all", but, just record the issue. Continue. 
            diagnosticEx.addJpdfException(new JpdfUnexpectedException(t)); 
        } 
 
        /*  If any problems were identified, write a Diagnostics file output.
         */
        if (badPs > 0) {
            // Dumps all services, even though only the default one was probed.
            writePrintServiceDiagnosticsFile(); // Provide Diagnostic Log File
        }

        if (diagnosticEx.getJpdfExceptionCount()==0) { 
            diagnosticEx = null; 
            System.out.println("  No problems found."); 

        } else { 
            writeErrorDiagnosticsFile(diagnosticEx); 
        }

        return diagnosticEx;
    }


    public static void unregisterBadPrintServices() {
        // Removes from PrintServiceRegistry each name recorded by an earlier diagnostics run; does
        // nothing when there is no bad-service file.
        String[] badPsNames = DiagnosticsManager.getBadPrintServiceNames();
        int currentPsCount = 0;

        if (badPsNames==null) return;

        // Counts services through PrintServiceLookup directly, not through the registry.
        currentPsCount = PrintServiceLookup.lookupPrintServices(null,null).length;
        // Unregisters only when at least one service would remain. With 3 recorded names and 3
        // installed services nothing is removed; with 1 name and 3 services that one is removed.
        // Names are passed as read, with no check that they are still installed.
        if (badPsNames.length < currentPsCount)  {
            for (int i=0; i<badPsNames.length; i++) {
                System.out.println("  >>>[DiagnosticsManager] Unregister Printer: " + badPsNames[i]);
                PrintServiceRegistry.unregisterPrintService(badPsNames[i]);
            }
        }
    }

    /*  writeAttributeSetToFile()
        
        Write the attribute set to the specified file
     */
    public static void writeAttributeSetToFile(AttributeSet attrSet, String filename) {
        // Writes a header titled "JPDF Print Attribute Set File", then the PrintDebugger
        // description of attrSet, to filename, replacing any existing file. Failures are reported
        // on standard output and never thrown to the caller.
        FileWriter fout = null;
        String LINE_SEP = System.getProperty("line.separator");
        
        try {
            fout = new FileWriter(filename);
        }
        catch (Throwable t) {
            System.out.println("\n*** ERROR: Could not create file: " + filename
                + "\n   " + t);
            return;
        }
        
        System.out.print("\n  Writing Attribute Set File: " + filename);
        
        try {
            writeDiagnosticsHeader(fout, "JPDF Print Attribute Set File");
            
            fout.write(LINE_SEP + "Attribute Set" + "\n"
                    + "======================");
            
            fout.write(PrintDebugger.buildPrintAttributeSetMessage(attrSet,false));
        
        } catch (IOException ex) {
            System.out.println("\n*** ERROR: Could not write to file: " + filename
                + "\n   " + ex);
            return;
        } catch (Throwable t) {
            System.out.println("\n*** ERROR: " + ThrowableUtility.getStackTraceString(t, 10, true));
            return;
        }
        
        try { 
            // Closing flushes the FileWriter, so the text written above is only certain to reach
            // the file once this succeeds.
            fout.close(); 
        }
        
        catch (IOException ex) { 
            System.out.println("\n*** ERROR: Could not close the file: " + filename 
                +"\n   " + ex); 
            return; 
        } 
        
        System.out.println("\n  Done. \n"); 
        return;
    }

    /**
     * Rewrites JPDF_PrintService_diagnostics.txt with the default printer name and the printer
     * list. It then writes, for every service from PrintServiceRegistry, its supported attributes,
     * media and doc flavors, each entry stamped with the time of day. Errors go to standard output
     * and nothing is thrown to the caller.
     */
    public static void writePrintServiceDiagnosticsFile() { 
        String LINE_SEP     = System.getProperty("line.separator"); 
        String sectionHdr   = LINE_SEP + "  ----------------------------------"; 
        String logHeader    = LINE_SEP + "================================";
        FileWriter fout        = null; 
        StringBuffer sb     = null; 
        PrintService defaultPs = null; 
        PrintService[] ps   = null; 
        String dateTime     = null; 
        String name         = null; 
        // Time-only format; the full date appears once, in the header from
        // buildEnvironmentInfoString.
        DateFormat df       = java.text.DateFormat.getTimeInstance(DateFormat.MEDIUM); 
        // d stamps only the first entry; later entries call new Date(), so each shows when it was
        // written.
        Date d              = new java.util.Date(); 
 
        try { 
            fout = new FileWriter("JPDF_PrintService_diagnostics.txt"); 
        } 
        catch (Throwable t) { 
            System.out.println("\n*** ERROR: Could not create Diagnostic File: " 
                + "JPDF_PrintService_diagnostics.txt"  
                + "\n   " + t); 
            return; 
        } 
 
        System.out.print("\n  Writing Diagnostic File: " + "JPDF_PrintService_diagnostics.txt"); 
        
        try { 
            writeDiagnosticsHeader(fout, "JPDF Print Service Diagnostics"); 
            /*  Log the Platform Default Printer.
             */ 
            
            defaultPs = PrintServiceRegistry.lookupDefaultPrintService(); 
            // A missing default is logged as <None> rather than stopping the dump.
            name =  (defaultPs == null) ? "<None>" : defaultPs.getName(); 
            fout.write(LINE_SEP 
                    + "[" + df.format(d) + "] " 
                    + "Platform Default Printer: " + name 
                    + LINE_SEP);

            try { 
                ps = PrintServiceRegistry.lookupPrintServices(null,null); 
            } 
            catch (Throwable t) { 
                System.out.println("\n*** ERROR: Could not get printer list. \n   " + t); 
                return; 
            } 
            
            // With no services the file keeps only the header and the default-printer line.
            if (ps==null || ps.length==0) { 
                System.out.println("\n*** ERROR: Empty printer list. "); 
                return; 
            } 
             
            /* ----------------------------------------------------- 
                Process the PRINTER LIST. 
             */ 
            
            fout.write(LINE_SEP 
                       + "[" + df.format(new Date()) + "] " 
                       + "Printer List" + logHeader + LINE_SEP); 
            
            // The list text comes from LogPanel, which also builds the per-service sections below.
            fout.write(LogPanel.buildPrinterListString()); 
            System.out.print("\n    >Printer List."); 
            
            /* ----------------------------------------------------- 
                Process the SUPPORTED ATTRIBUTES 
             */ 
            fout.write(LINE_SEP + LINE_SEP 
                       + "[" + df.format(new Date()) + "] " 
                       + "Supported Print Attributes" + logHeader); 
            
            System.out.print("\n    >Print Attributes "); 
            // All three loops walk ps in the same order, so each service appears once per section,
            // at the same position.
            for (int i=0; i<ps.length; i++)  { 
                System.out.print("."); 
                fout.write(LINE_SEP + LINE_SEP 
                           + "  [" + df.format(new Date()) + "] " 
                           + ps[i].getName() + sectionHdr); 
                fout.write(LogPanel.buildPrinterSupportedAttributesString(ps[i],false)); 
            } 
            
            
            /* ----------------------------------------------------- 
                Process the SUPPORTED MEDIA 
             */ 
            fout.write(LINE_SEP + LINE_SEP 
                       + "[" + df.format(new Date()) + "] " 
                       + "Supported Media" + logHeader); 
            
            System.out.print("\n    >Supported Media "); 
            for (int i=0; i<ps.length; i++)  { 
                System.out.print("."); 
                fout.write(LINE_SEP + LINE_SEP 
                           + "  [" + df.format(new Date()) + "] " 
                           + ps[i].getName() + sectionHdr); 
                fout.write(LogPanel.buildPrinterSupportedMediaString(ps[i],false)); 
            } 
 
            
            /* ----------------------------------------------------- 
                Process the SUPPORTED DOC FLAVORS 
             */ 
            fout.write(LINE_SEP + LINE_SEP 
                       + "[" + df.format(new Date()) + "] " 
                       + "Supported Doc Flavors" + logHeader); 
            
            System.out.print("\n    >Doc Flavors "); 
            for (int i=0; i<ps.length; i++)  { 
                System.out.print("."); 
                fout.write(LINE_SEP + LINE_SEP 
                           + "  [" + df.format(new Date()) + "] " 
                           + ps[i].getName() + sectionHdr); 
                fout.write(LogPanel.buildPrinterSupportedDocFlavorsString(ps[i],false)); 
            } 
 
            // The END marker is written only when every section succeeded; a file without it was
            // cut short by an error.
            fout.write(LINE_SEP + LINE_SEP 
                       + "[" + df.format(new Date()) + "] " 
                       + "* * *  END  * * *" + LINE_SEP + LINE_SEP); 
            
            // Close the file 
            fout.close(); 
        } 
        catch (IOException ex)  { 
            System.out.println("\n*** ERROR: Could not write to Diagnostic File: " 
                + "JPDF_PrintService_diagnostics.txt" 
                +"\n   " + ex); 
            return; 
        } 
        catch (Throwable t) { 
            System.out.println("\n*** ERROR: " + ThrowableUtility.getStackTraceString(t, 10, true)); 
            return; 
        } 
        
        try { 
            fout.close(); 
        } 
        catch (IOException ex) { 
            System.out.println("\n*** ERROR: Could not close the Diagnostic File: " 
                + "JPDF_PrintService_diagnostics.txt" 
                +"\n   " + ex); 
            return; 
        } 
        
        System.out.println("\n  Done. \n"); 
    } 

    /* Log a specific PrintService
    */
    public static void writePrintServiceDiagnosticsFile(PrintService ps) {
        // Writes the same sections as the no-argument version, but for the given service only and
        // without the printer list. It overwrites the same file, so the two variants replace each
        // other's output. A null ps fails at getName inside the try and is reported by the
        // Throwable handler.
        String LINE_SEP     = System.getProperty("line.separator");
        String logHeader    = "\n================================";
        FileWriter fout        = null;
        String attrName     = null;
        String dateTime     = null;
        String name         = null;
        Date d              = new java.util.Date();
        
        DateFormat df = java.text.DateFormat.getTimeInstance(DateFormat.MEDIUM);
        
        
        try {
            fout = new FileWriter("JPDF_PrintService_diagnostics.txt");
        }
        catch (Throwable t) {
            System.out.println("\n*** ERROR: Could not create Diagnostic File: "
                + "JPDF_PrintService_diagnostics.txt"
                + "\n   " + t);
            return;
        }
        
        System.out.print("\n  Writing Diagnostic File: " + "JPDF_PrintService_diagnostics.txt");
        
        try {
            writeDiagnosticsHeader(fout, "JPDF Print Service Diagnostics");
            
            /*  Log the given Printer.
             */
            
            name =  ps.getName();
            fout.write(LINE_SEP
                    + "[" + df.format(d) + "] "
                    + "Printer: " + name
                    + LINE_SEP);
            
            // --------------------------------------------------
            // Process the SUPPORTED ATTRIBUTES
            //
            fout.write(LINE_SEP + LINE_SEP
                       + "[" + df.format(new Date()) + "] "
                       + "Supported Print Attributes"
                       + logHeader);
            
            System.out.print("\n    >Print Attributes ");
            fout.write(LogPanel.buildPrinterSupportedAttributesString(ps,false));

            // --------------------------------------------------
            // Process the SUPPORTED MEDIA
            //
            fout.write(LINE_SEP + LINE_SEP
                       + "[" + df.format(new Date()) + "] "
                       + "Supported Media"
                       + logHeader);
            
            System.out.print("\n    >Supported Media ");
            fout.write(LogPanel.buildPrinterSupportedMediaString(ps, false));
            
            // --------------------------------------------------
            // Process the SUPPORTED DOC FLAVORS
            //
            fout.write(LINE_SEP + LINE_SEP
                       + "[" + df.format(new Date()) + "] "
                       + "Supported Doc Flavors"
                       + logHeader);
            
            System.out.print("\n    >Doc Flavors ");
            System.out.print(".");
            fout.write(LogPanel.buildPrinterSupportedDocFlavorsString(ps,false));
            
            fout.write(LINE_SEP + LINE_SEP
                       + "[" + df.format(new Date()) + "] "
                       + "* * *  END  * * *" + LINE_SEP + LINE_SEP);
            
            // CLOSE THE FILE
            fout.close();
        }
        catch (IOException ex) {
            System.out.println("\n*** ERROR: Could not write to Diagnostic File: "
                + "JPDF_PrintService_diagnostics.txt"
                +"\n   " + ex);
            return;
        } catch (Throwable t) {
            System.out.println("\n*** ERROR: " + ThrowableUtility.getStackTraceString(t, 10, true));
            return;
        }
        
        try {
            fout.close();
        }
        catch (IOException ex) {
            System.out.println("\n*** ERROR: Could not close the Diagnostic File: "
                + "JPDF_PrintService_diagnostics.txt"
                +"\n   " + ex);
            return;
        }
        
        System.out.println("\n  Done. \n");
    }
    // ----------------------------------------------------------------
    //  PRIVATE Methods


    private static JpdfPrintServiceDiagnosticException[] checkPrintServices(PrintService[] psList) {
        // Probes each service with three calls: supported Media values, doc flavors and attribute
        // categories. The results are discarded; only whether a call throws matters. Returns one
        // entry per failing service in input order, or null when all pass, never an empty array.
        // Example: for services A, B and C where B throws on getSupportedDocFlavors, the result is
        // one entry for B, and B's attribute categories are never queried.
        JpdfPrintServiceDiagnosticException[] eList = null;
        PrintService currentPs = null;
        Vector<JpdfPrintServiceDiagnosticException> eBuf = new Vector<JpdfPrintServiceDiagnosticException>(5); 
        int rc = 0;
        int i = 0;
 
        /*  Any Throwable, including unchecked ones, marks the service as bad.
        */
 
        // The first failing call records the service; the remaining calls are skipped.
        //
        for (i=0; i<psList.length; i++)  {
            // Prints one progress dot per service; the println after the loop ends that line.
            System.out.print(".");
            currentPs = psList[i];
            
            try {
                // With no flavor and no attributes, the service is asked for all its supported
                // media values.
                currentPs.getSupportedAttributeValues(Media.class, null, null);
            }
            catch (Throwable t) {
                eBuf.add(new JpdfPrintServiceDiagnosticException(currentPs,t));
                rc++;
                // continue moves to the next service, so a service is never recorded twice.
                continue;
            }
            
            try {
                currentPs.getSupportedDocFlavors();
            }
            catch (Throwable t) {
                eBuf.add(new JpdfPrintServiceDiagnosticException(currentPs,t));
                rc++;
                continue;
            }
            
            try {
                currentPs.getSupportedAttributeCategories();
            }
            catch (Throwable t) {
                eBuf.add(new JpdfPrintServiceDiagnosticException(currentPs,t));
                rc++;
                continue;
            }
        }
        
        System.out.println("");
        // rc equals eBuf.size(), so the array is filled exactly.
        if (rc>0) eList = (JpdfPrintServiceDiagnosticException[]) eBuf.toArray(new JpdfPrintServiceDiagnosticException[rc]);
        return eList;
    }

    private static void writeBadPrintServiceFile(JpdfPrintServiceDiagnosticException[] badPsExList) {
        // Overwrites JPDF_BadPrintService.txt with one service name per line plus a final blank
        // line, which getBadPrintServiceNames skips on reading back. Errors are swallowed, so a
        // failed write can leave the file absent or partial.
        FileWriter fout = null;
        
        try {
            fout = new FileWriter("JPDF_BadPrintService.txt");
            for (int i=0; i<badPsExList.length; i++) {
                fout.write(badPsExList[i].PRINT_SERVICE.getName()  + "\n");
            }
            fout.write("\n");
            fout.close();
        }
        catch (Throwable t) {}
    }

    private static void writeErrorDiagnosticsFile (JpdfDiagnosticsException diagnosticsEx) {
        // Writes each recorded entry's stack trace to JPDF_error_diagnostics.txt after the
        // standard header, replacing earlier output. For a JpdfUnexpectedException, the wrapper's
        // text and a rule come first, followed by the wrapped cause's trace; every other entry
        // prints its own trace.
        JpdfException[] jExList = diagnosticsEx.getJpdfExceptionList();

        PrintWriter errorWriter     = null;
        Throwable inErr             = null;

        try {
            // Wrapping in PrintWriter lets printStackTrace write straight into the file.
            errorWriter = new PrintWriter(new FileWriter("JPDF_error_diagnostics.txt"));
        }
        catch (Throwable t) {
            System.out.println("\n*** ERROR: Could not create Diagnostic File: "
                + "JPDF_error_diagnostics.txt"
                + "\n   " + t);
            return;
        }

        System.out.print("\n  Writing Diagnostic File: " + "JPDF_error_diagnostics.txt");

        try {
            writeDiagnosticsHeader(errorWriter, "JPDF Error Diagnostics");

            for (int i=0; i<jExList.length; i++) {
                errorWriter.write("\n");
                inErr = null;
                if (jExList[i] instanceof JpdfUnexpectedException) {
                    inErr = ((JpdfUnexpectedException) jExList[i]).getCause();
                    errorWriter.write(jExList[i]
                        + "\n----------------------------------------------\n" );

                } else {
                    inErr = jExList[i];
                }
                inErr.printStackTrace(errorWriter);
            }
            errorWriter.close();
        }
        catch (IOException ex) {
            System.out.println("\n*** ERROR: Could not write to Diagnostic File: "
                + "JPDF_error_diagnostics.txt"
                +"\n   " + ex);
            return;
        } catch (Throwable t) {
            System.out.println("\n*** ERROR: " + ThrowableUtility.getStackTraceString(t, 10, true));
            return;
        }

        System.out.println("\n  Done. \n");

    }

    private static void writeDiagnosticsHeader(Writer w, String title) throws IOException {
        // Every diagnostics file written with a header starts with this text, with the title as
        // its first line.
        w.write(DiagnosticsManager.buildEnvironmentInfoString(title));
    }


}
