/*
 * Captures uncaught exceptions for an Android app, writes a crash report and opens a report screen
 * for it. After init or setContext stores a Context, and optionally an object whose fields map
 * resource names to ids, setUncaughtExceptionHandler installs the shared handler and remembers the
 * previous default. On a crash, the handler writes an HTML report into a Downloads subfolder.
 * Unless a write fails, it also dumps recent logcat lines to a second file, appends them to a
 * plain-text report, and starts Act_CrashReport with both. It then stops LogCore's one-second
 * timer, clears the static context and resource lookup, and passes the exception on to the
 * previous handler. All state is static, so a context must be set before any report or lookup
 * method runs.
 */
package lib.unat.various;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.unat.gui.Act_CrashReport;

public class CrashHandler {

  // -----------------------------------------------------------------
  private static CrashHandler myOneObject;
  /**
   * Default handler that was in place when ours was installed. The crash handler calls it last, so
   * whatever handled crashes before still runs after the report is prepared.
   */
  static Thread.UncaughtExceptionHandler defaultHandler = null;
  /**
   * Used for resources, package info, toasts and starting the report activity. It is set to null
   * once a crash has been handled.
   */
  static Context appContext;
  /**
   * Class of rObj. Its declared fields are read by name to turn resource names into ids. Stays
   * null until init is called.
   */
  static Class<?>  rCls;
  static Object    rObj;

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static CrashHandler setContext(Context _act) {

    // Only the context is replaced; rObj and rCls keep their earlier values. Without a prior init,
    // every resource lookup therefore yields id 0.
    appContext = _act;
    return CrashHandler.getObject();
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public int setUncaughtExceptionHandler() {

    getObject(); //Ensure object exists

    int retCode=0;

    // Comparing against the current default makes a repeat call a no-op that returns 0. Otherwise
    // defaultHandler would be set to our own handler, and the handler would then call itself
    // without end.
    if (myUncaughtExceptionHandler != Thread.getDefaultUncaughtExceptionHandler()) {

      defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
      getObject(); //Ensure object exists

      Thread.setDefaultUncaughtExceptionHandler(myUncaughtExceptionHandler);
      // 1 means the handler was installed by this call; 0 means it was already the default.
      retCode=1;
    }

    return retCode;
  }

  // ----------------------------------------
  public static final boolean restartSystemAfterThreadDeadIfINeeds2(Activity _cact) {

    boolean isNeedRestartSystem = false;

    // Returns true only when LogCore reports that its singleton system is not initialized, and
    // false otherwise.
    if (!LogCore.isSingletonSystemInitialized())
    {
      isNeedRestartSystem = true;
    }

    return isNeedRestartSystem;
  }
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // uncaughtException( Thread paramThread, Throwable paramThrowable)
  // -----------------------------------------------------------------
  public static final Thread.UncaughtExceptionHandler myUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

    @Override
    public void uncaughtException(Thread t, Throwable e) {

      // The trace is printed first, so it reaches the standard error stream even if writing the
      // report fails.
      e.printStackTrace();

      // The flag is set before the report attempt, so it is true even when sendCrashRepMail
      // returns early.
      crashMailWasSent = true;
      sendCrashRepMail(e);
      // The timer is stopped only after the report has read LogCore's log. purge then drops the
      // cancelled tasks from the timer's queue.
      LogCore.getObject().oneSecTimer.cancel();
      LogCore.getObject().oneSecTimer.purge();

      // After this point, any further report or resource call in this process needs init or
      // setContext again.
      appContext = null;

      rCls = null;
      rObj = null;
      // The exception is chained only when there was a previous handler; with none, handling ends
      // here.
      if (defaultHandler != null) {

        defaultHandler.uncaughtException(t, e);
      }
    }
  };

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static CrashHandler init(Context _cont, Object _rStringObject) {

    // _rStringObject must be non-null, because getClass on null throws NullPointerException before
    // the singleton is returned.
    appContext = _cont;
    rObj = _rStringObject;
    rCls = rObj.getClass();
    return CrashHandler.getObject();
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  static int getResID_byName(String _attrName) {

    // Without init, every lookup yields 0.
    if (rCls == null) return 0;
    int retId = 0;
    try {
      // Reads the field with that name from rObj. A missing field, a non-Integer value or an
      // inaccessible field all land in the catch and leave 0.
      retId = (Integer) rCls.getDeclaredField(_attrName).get(rObj);
    }
    catch (Exception e) {
    } // not found
    return retId;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  static String getResString_byName(String _attrName) {

    String retStr;
    try {
      // An id of 0 normally makes getText throw Resources.NotFoundException, and a null appContext
      // throws NullPointerException. Both cases fall into the catch below, and "" + turns the
      // CharSequence into a String.
      retStr = "" + CrashHandler.appContext.getResources().getText(
          getResID_byName(_attrName));
    }
    catch (Exception e) {
      // The error text is returned as if it were the resource value, so a failed lookup shows up
      // inline in reports and paths instead of stopping them.
      retStr = "CrashHandler::getResString_byName():173: Error due getting string resource named [" + _attrName + "]:"
          + e.getLocalizedMessage() + " cause:" + e.getCause();
    }

    return retStr;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  private CrashHandler() {
    // Prevent others from creating.
    // Control instance creation through getObject() method.
    myOneObject = this;
  }

  /**
   * Creates the single instance on the first call and returns the same instance on every later
   * call. The constructor also stores itself in myOneObject.
   */
  public final static CrashHandler getObject() {
    // Here will be the the only one instance of this object
    if (myOneObject != null) {
      // Already exists
      return myOneObject;
    }
    else {
      // Create, save and return
      myOneObject = new CrashHandler();
      return myOneObject;
    }
  }

  /**
   * Set by the crash handler before it sends the report.
   */
  static boolean crashMailWasSent = false;

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static File getPubOutDirAtDownloads() {

    // Folder UnAT_Crash_Logs under the public Downloads directory. The result of mkdirs is not
    // checked, so a folder that cannot be created shows up later as an IOException when a report
    // file is written.
    File crLogDIR = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS ), "UnAT_Crash_Logs" );

    if (!crLogDIR.exists()) {
      crLogDIR.mkdirs();
    }

    return crLogDIR;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static String now() {
    Calendar rightNow = Calendar.getInstance();

    // The pattern is year.month.day, then a 24-hour time with milliseconds. sendCrashRepMail
    // strips the colons for file names, so 12:05:09.250 becomes 120509.250.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss.SSS");
    return sdf.format(rightNow.getTime());
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static String getBuildTime() {

    String timeStr = null;
    try {
      // The build time is taken from the modification time stored for the classes.dex entry inside
      // the installed APK. Any failure, including a missing entry that leaves ze null, yields
      // "n/a". The default locale's short date-time style is used for formatting.
      ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo( appContext.getPackageName(), 0 );
      ZipFile zf = new ZipFile( ai.sourceDir );
      ZipEntry ze = zf.getEntry( "classes.dex" );
      long time = ze.getTime();
      timeStr = SimpleDateFormat.getInstance().format( new Date( time ) );
      zf.close();
    } catch ( Exception ex ) {
      ex.printStackTrace();
      timeStr = "n/a";
    }
    return timeStr;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static String getStackTraceAsStrings(Throwable e) {

    // The full trace of e goes into an in-memory writer. Then each cause in the chain is appended
    // again with its message as a header, until getCause returns null.
    StringWriter f = new StringWriter();
    PrintWriter pw = new PrintWriter(f);
    e.printStackTrace(pw);

    Throwable cause = e.getCause();

    while (cause != null) {

      pw.append("\n Couse : \n" + cause.getMessage() + " \n");
      cause.printStackTrace(pw);

      cause = cause.getCause();
    }
    return f.toString();
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static void sendCrashRepMail(Throwable e) {

    // ============== CrashLog FILE ====================
    File crLogDIR = getPubOutDirAtDownloads();

    String fileName;
    Log.i("[ SS__LOG ]", "sendCrashRepMail( Throwable e )");

    // The name is built from the device serial and the current time with its colons removed, and
    // the .html extension lets the file open in a browser.
    fileName = "CrashLog_dev_" + android.os.Build.SERIAL + "_[" + now().replace(":", "") + "].html";

    File attachment1_htmlreport = new File(crLogDIR, fileName);

    try {
      // createNewFile returns false if the file already exists; FileWriter opens it for writing
      // either way.
      attachment1_htmlreport.createNewFile();
      FileWriter fw = new FileWriter(attachment1_htmlreport.getAbsoluteFile());
      BufferedWriter bw = new BufferedWriter(fw);
      bw.write("<html><body>" + getStateReport_Html(e) + "</body></html>");

      bw.flush();
      bw.close();

    }
    catch (IOException e1) {
      e1.printStackTrace();
      // Returning here means no logcat dump and no report screen when the HTML file cannot be
      // written.
      Toast.makeText(appContext, "OwlTT:Возникла необрабатываемая ошибка. Сожалеем. Не могу записать отчет об ошибке - возможно в телефоне нет SD-карты.", Toast.LENGTH_LONG)
          .show();
      return;
    }

    // ============== CrashLog -MAIL TXT --------------
    String mailPlainText = getStateReport_PlainText(e);

    // ============== CatLOG FILE ====================
    fileName = "CrashLog_dev_" + android.os.Build.SERIAL + "_[" + now().replace(":", "") + "]_CATLOG_.txt";
    // The folder is the same as before. The logcat file name uses a fresh now(), so its timestamp
    // can be a few milliseconds later than the HTML file's.
    crLogDIR = getPubOutDirAtDownloads();

    try {

      // -d dumps the log and exits, -t 200 keeps the last 200 lines, -v time prefixes each with a
      // timestamp, -f writes to the file. waitFor blocks until logcat has finished writing.
      String COMMAND = "logcat -d -t 200 -v time -f " + crLogDIR.getCanonicalPath() + "/" + fileName;

      // A failure here is only printed. The file may then be missing, and createNewFile below
      // creates it empty so that reading still works.
      Runtime.getRuntime().exec(COMMAND).waitFor();

    }
    catch (Exception e1) {
      e1.printStackTrace();
    }

    // ============== CrashLog -MAIL TXT --------------

    File attachment2_logcat = new File(crLogDIR, fileName);
    // The header goes in before the logcat lines that the loop below appends.
    mailPlainText += "\n ---------------------------------\n  [ Последние 200 сообщений системного лога ] \n  команда : logcat -d -t 200 -v time  \n -------------------------------------------";

    BufferedReader br = null;
    try {
      attachment2_logcat.createNewFile();
      FileReader fr = new FileReader(attachment2_logcat.getAbsoluteFile());
      br = new BufferedReader(fr);
      String cStr = "";
      // cStr starts as "", so the first pass adds a bare newline. Each later pass adds the line
      // read before it, and the loop ends as soon as readLine returns null, so null is never
      // appended.
      while (cStr != null) {
        mailPlainText += cStr + "\n";
        cStr = br.readLine();
      }
    }
    catch (IOException e1) {
      e1.printStackTrace();
      Toast.makeText(appContext, "OwlTT:Возникла необрабатываемая ошибка. Сожалеем. Не могу записать отчет об ошибке - возможно в телефоне нет SD-карты.", Toast.LENGTH_LONG)
          .show();
      return;
    }
    finally {
      // The reader is closed both after a full read and after the early return in the catch.
      if (br != null) {
        try {
          br.close();
        }
        catch (IOException e2) {
          e2.printStackTrace();
        }
      }
    }

    // The subject carries the build string from the resource named app_build.
    String subj = "DemoSys.Android: отчет об аварийном завершении программы (build:" + getResString_byName("app_build") + ").";
    Intent actErrReportIntent2 = new Intent(appContext, Act_CrashReport.class);

    // NEW_TASK is needed because appContext need not be an Activity. CLEAR_TASK works only
    // together with NEW_TASK and clears the task the report screen would join.
    actErrReportIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    actErrReportIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    actErrReportIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    actErrReportIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    actErrReportIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // The file Uri goes under the standard EXTRA_STREAM key, and the absolute path goes under a
    // separate key, so the report screen can use either.
    Uri attUri = Uri.fromFile(attachment1_htmlreport);

    actErrReportIntent2.putExtra("android.intent.extra.STREAM", attUri);
    actErrReportIntent2.putExtra("htmlReportFilePath", attachment1_htmlreport.getAbsolutePath());

    // The extras carry everything the report screen needs: the full plain-text report with the
    // logcat lines appended, and the subject line.
    actErrReportIntent2.putExtra("mailPlainText", mailPlainText);

    actErrReportIntent2.putExtra("subj", subj);

    appContext.startActivity(actErrReportIntent2);
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static String getAppDataDir() {

    // Builds a path of the form <files dir>/data/<app_subdir>/. If the lookup fails, the error
    // text from getResString_byName becomes part of the path.
    String retV = appContext.getFilesDir() + "/data/" + getResString_byName("app_subdir") + "/";

    return retV;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  static public String getStateReport_Html(Throwable e) {

    // The charset declaration lets the Cyrillic text render correctly when the file is opened.
    String mailText = "<meta charset=\"utf-8\"/>";

    // The message to the user appears twice: after the report header and again at the end of the
    // report.
    String toUser = "\n"
        + "<table width=450><tr><td  bgcolor=\"#FFEEEE\"> <b>Обращение к пользователю:</b></td></tr>"
        + "<tr><td  bgcolor=\"#FFFFEE\"> Данный отчет об аварийном завершении программы "
        + " создан автоматически приложением " + getResString_byName("app_name") + ". <br><br> "
        + " Он содержит техническую информацию о работе программы непосредственно перед сбоем. <br><br> "
        + " Проcим вас отоcлать его в службу техподдержки для передачи разработчику. Это поможет улучшить программу и избавить Вас в дальнейшем "
        + " от повторения таких досадных ситуаций. <br><br> "
        + " Спасибо Вам за содействие!  <br><br> "
        + " Сожалеем о произошедшем сбое.<br> "
        + "Команда разработчиков " + getResString_byName("app_name") + ""
        + "</td></tr></table>";

    // The report starts with app details from resources and the build time, then device fields
    // from android.os.Build, then LogCore's start-up memory figures beside the current Runtime
    // figures.
    mailText += "<h3>Отчет о сбое приложения.</h3>"
        + "<h4>Мобильный клиент (Android) для ИС ДемоСис (\"Телефонный правочник Демо\")</h4>"
        + "  Дата создания отчета: [" + now() + "]<br> "
        + toUser
        + "<hr> <b> Информация о программе</b><hr>"
        + "Имя приложения : [ <b>" + getResString_byName("app_name") + "</b> ] <br>"
        + "Версия         : [ <b>" + getResString_byName("app_version") + "</b> ] <br>"
        + "Сборка         : [ <b>" + getResString_byName("app_build") + "</b> ] <br>"
        + "Время сборки   : [ <b>" + getBuildTime() + "</b> ] <br>"

        + "<br><br>"
        + "<b> Информация об устройстве</b><hr><br> "

        + "android.os.Build.PRODUCT      : " + android.os.Build.PRODUCT + "<br> "
        + "android.os.Build.DEVICE       : " + android.os.Build.DEVICE + "<br> "
        + "android.os.Build.BOARD        : " + android.os.Build.BOARD + "<br> "
        + "android.os.Build.MANUFACTURER : " + android.os.Build.MANUFACTURER + "<br> "
        + "android.os.Build.BRAND        : " + android.os.Build.BRAND + "<br> "
        + "android.os.Build.MODEL        : " + android.os.Build.MODEL + "<br> "

        + "<br> "

        + "android.os.Build.ID           : " + android.os.Build.ID + "<br> "
        + "android.os.Build.DISPLAY      : " + android.os.Build.DISPLAY + "<br> "
        + "android.os.Build.HARDWARE     : " + android.os.Build.HARDWARE + "<br> "
        + "android.os.Build.SERIAL       : " + android.os.Build.SERIAL + "<br> "

        + "<br> "

        + "android.os.Build.VERSION.SDK_INT  : " + android.os.Build.VERSION.SDK_INT + "<br> "
        + "android.os.Build.VERSION.RELEASE  : " + android.os.Build.VERSION.RELEASE + "<br> "
        + "android.os.Build.VERSION.CODENAME : " + android.os.Build.VERSION.CODENAME

        + "<br><br> Параметры при старте: <br>"
        + " : freeMemory:" + LogCore.STAT_START_freeMemory
        + ";<br> : totalmemory:" + LogCore.STAT_START_totalMemory
        + "; <br> : maxMemory:" + LogCore.STAT_START_maxMemory
        + "<br><br> Параметры при аварийном завершении: <br>"
        + " : freeMemory:" + Runtime.getRuntime().freeMemory()
        + ";<br> : totalmemory:" + Runtime.getRuntime().totalMemory()
        + "; <br> : maxMemory:" + Runtime.getRuntime().maxMemory()

        + "<br>"
        + " <b> Информация о стеке вызовов в момент сбоя </b><hr>";

    String s = getAppDataDir() + "crash_report_dev[" + android.os.Build.SERIAL + "]_" + now() + ".txt";

    // Newlines become <br> so that each trace line stays on its own line in HTML.
    mailText += getStackTraceAsStrings(e).replace("\n", "<br>");

    mailText += "<br><br>"
        + " <b> Лог работы программы в момент сбоя </b><hr>";
    // Adds the application log kept by LogCore, rendered as an HTML table.
    mailText += LogCore.getObject().getLogAsHtmlTable();
    mailText += "<br>";

    mailText += "<hr>";

    mailText += toUser;

    return "" + mailText;
  }

  // -----------------------------------------------------------------
  // -----------------------------------------------------------------
  public static String getStateReport_PlainText(Throwable e) {

    // Unlike the HTML report, this greeting names the app in a literal string, not through a
    // resource lookup.
    String toUser = "\n\n --------------------------------- \n Обращение к пользователю:\n --------------------------------- \n Данный отчет об аварийном завершении программы "
        + " создан автоматически приложением \"ТаймТрекер\".\n"
        + " Он содержит техническую информацию о работе программы непосредственно перед сбоем.\n \n Проcим вас отоcлать его в службу техподдержки для передачи разработчику. Это поможет улучшить программу и избавить Вас в дальнейшем "
        + " от повторения таких досадных ситуаций.\n Спасибо Вам за содействие! \n \n Сожалеем о произошедшем сбое.\n Команда разработчиков.\n ---------------------------------";

    String mailText = "";

    // The header holds the report time, plus the app name, version and build from resources and
    // the build time from the APK.
    mailText += " =====[ Отчет о сбое приложения ]==========\n"
        + " Мобильный клиент (Android) \"ТаймТрекер\"\n Дата создания отчета: [" + now() + "]"
        + "\n   [ " + getResString_byName("app_name") + " ] "
        + "\n Версия [ " + getResString_byName("app_version") + " ] "
        + "\n Сборка [ " + getResString_byName("app_build") + " ] "
        + "\n Время сборки [ " + getBuildTime() + " ] "
        + "\n ";

    mailText += ""

        + "\n \n -----[ Cтек вызовов ]-------------------------\n ";

    String s = getAppDataDir() + "crash_report_dev[" + android.os.Build.SERIAL + "]_" + now() + ".txt";
    // In plain text, the stack trace and the user message come before the device details, which is
    // the reverse of the HTML order.
    mailText += getStackTraceAsStrings(e);
    mailText += toUser + "\n ";

    // Device fields and memory figures match the HTML report, with newlines in place of <br>.
    mailText += "\n \n ----- [ Инф. об устройстве ]-------------------------\n \n "

        + "android.os.Build.PRODUCT      : " + android.os.Build.PRODUCT + "\n "
        + "android.os.Build.DEVICE       : " + android.os.Build.DEVICE + "\n "
        + "android.os.Build.BOARD        : " + android.os.Build.BOARD + "\n "
        + "android.os.Build.MANUFACTURER : " + android.os.Build.MANUFACTURER + "\n "
        + "android.os.Build.BRAND        : " + android.os.Build.BRAND + "\n "
        + "android.os.Build.MODEL        : " + android.os.Build.MODEL + "\n "

        + "\n "

        + "android.os.Build.ID           : " + android.os.Build.ID + "\n "
        + "android.os.Build.DISPLAY      : " + android.os.Build.DISPLAY + "\n "
        + "android.os.Build.HARDWARE     : " + android.os.Build.HARDWARE + "\n "
        + "android.os.Build.SERIAL       : " + android.os.Build.SERIAL + "\n "

        + "\n "

        + "android.os.Build.VERSION.SDK_INT  : " + android.os.Build.VERSION.SDK_INT + "\n "
        + "android.os.Build.VERSION.RELEASE  : " + android.os.Build.VERSION.RELEASE + "\n "
        + "android.os.Build.VERSION.CODENAME : " + android.os.Build.VERSION.CODENAME

        + "\n\n\n\n Параметры при старте: \n"
        + " : freeMemory:" + LogCore.STAT_START_freeMemory
        + ";\n : totalmemory:" + LogCore.STAT_START_totalMemory
        + "; \n : maxMemory:" + LogCore.STAT_START_maxMemory
        + "\n\n Параметры при аварийном завершении: \n"
        + " : freeMemory:" + Runtime.getRuntime().freeMemory()
        + ";\n : totalmemory:" + Runtime.getRuntime().totalMemory()
        + "; \n : maxMemory:" + Runtime.getRuntime().maxMemory()
        + "\n ";

    mailText += "\n\n \n ---------------------------------\n  [ Лог работы программы в момент сбоя ] \n ---------------------------------";
    // Adds LogCore's log as a plain-text table, so the mailed text carries the same log as the
    // HTML file.
    mailText += "\n" + LogCore.getObject().getLogAsPlainTextTable();
    mailText += "\n";

    mailText += "\n ---------------------------------";
    // The message to the user closes the text, as it does in the HTML report.
    mailText += toUser;

    return "" + mailText;
  }

}
