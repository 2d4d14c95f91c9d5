package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogCore;

/**
 * Команда "Перейти в почтовую программу, с этим адресом и текстом"
 * формат запроса - UNQ = "sendEmail"
 * строковый параметры требуемые для исполнения
 * 	"mailAddress" - адрес электронной почты
 * 	"subject" - тема 
 * 	"body" - тело письма
 * адрес будет подставлен в строку в виде mailto:-адреса.  
 * 
 */
public class MBComm_sendEmail extends ManipulatorBotCommand {
	
	public MBComm_sendEmail() {
		// Registered as "sendEmail" with three comma-separated argument names.
		super("sendEmail", "", "mailAddress, subject, body");
	}
	
	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {

		// There is no check for a missing address. A null value is concatenated as the text
		// "null".
		Uri mailUri = Uri.parse("mailto:" + _args.get("mailAddress"));

		Intent intentSms = new Intent(Intent.ACTION_VIEW, mailUri);
		
		// тема и тело письма
		intentSms.putExtra(Intent.EXTRA_SUBJECT, (String) _args.get("subject"));
		// Missing arguments are put as null extras.
		intentSms.putExtra(Intent.EXTRA_TEXT, (String) _args.get("body"));

		// This will check to see if there is an application that will handle
		// sending the e-mail.
		ResolveInfo resActInfo = _cont.getPackageManager().resolveActivity(intentSms,
				PackageManager.MATCH_DEFAULT_ONLY);

		// This is the case that there is no app on the phone/tablet to
		// handle the e-mail intent.
		if (resActInfo == null) {
			// With no mail handler, only a toast is shown and nothing is started.
			LogCore.getAgent("ManipulatorBotComand(sendEmail").toast("run()/sendEmail",
					"",
					"\u041f\u043e\u0445\u043e\u0436\u0435, \u0443 \u0432\u0430\u0441 \u043d\u0435 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u043e \u043d\u0438 \u043e\u0434\u043d\u043e\u0439 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b, \u043a\u043e\u0442\u043e\u0440\u0430\u044f \u0443\u043c\u0435\u0435\u0442 \u043e\u0442\u0441\u044b\u043b\u0430\u0442\u044c \u044d\u043b\u0435\u043a\u0442\u0440\u043e\u043d\u043d\u0443\u044e \u043f\u043e\u0447\u0442\u0443.\n \u041d\u0435 \u043c\u043e\u0433\u0443 \u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0438\u0442\u044c \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u043f\u0438\u0441\u044c\u043c\u0430.");

		} else {
			// This is the case that there is at least one app to handle the
			// e-mail intent. Send the user to the app to finish the letter.
			_cont.startActivity(intentSms);
		}
		
		// The command always returns null; any result comes from the mail app, not this command.
		return null;
	}

}
