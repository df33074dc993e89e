package jpdf.manage;

import javax.print.PrintService;

/** 
 *  Notifies an implementing class of changes in the state of the default 
 *  {@link PrintService}.
 *
 *  @see PrintCustomizationFacade#setPrintInfoStateObserver(jpdf.manage.PrintInfoStateObserver)
 *  @see PrintCustomizationFacade#getPrintInfoStateObserver()
 *  @see PrintManager#setPrintInfoStateObserver(jpdf.manage.PrintInfoStateObserver)
 *  @see PrintManager#getPrintInfoStateObserver()
 */
public interface PrintInfoStateObserver
{
  /** 
   *  Notifies the implementing class of the {@link PrintService} that has been 
   *  defaulted to.
   *
   *  @param service the default print service
   */
  public void defaultedPrintService(PrintService service);
}
