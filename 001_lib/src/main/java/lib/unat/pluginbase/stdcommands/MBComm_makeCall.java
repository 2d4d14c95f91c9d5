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
 * Команда "Перейти в телефонную программу, с номером для звонка"
 * формат запроса - UNQ = "makeCall"
 * 
 * <p>
 * Отправляет запрос в виде Intent - телефонной программе
 * строковый параметр требуемый для исполнения
 * 	"phoneNumber" - номер телефона
 * будет подставлен в строку в виде tel:-адреса.  
 * 
 */
public class MBComm_makeCall extends ManipulatorBotCommand {
	
	public MBComm_makeCall() {
		// Registered as "makeCall" with one argument, "phoneNumber".
		super("makeCall", "", "phoneNumber");
	}
	
	@Override
	public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
			
			String tetNumb = (String) _args.get("phoneNumber");
		
			// A missing or blank number shows a toast and starts no activity.
			if (tetNumb!=null && !tetNumb.trim().isEmpty()){

				// The number is used untrimmed, so surrounding spaces end up in the tel: URI.
				Uri dialUri = Uri.parse("tel:" + _args.get("phoneNumber"));
				// ACTION_DIAL only opens the dialer with the number filled in. It places no call,
				// so the user still has to confirm.
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, dialUri);

				// Check whether there is an app
				// that can handle the dial intent.
				ResolveInfo resActInfo = _cont.getPackageManager().resolveActivity(dialIntent,
						PackageManager.MATCH_DEFAULT_ONLY);

				// This is the case that there is no app on the phone/tablet
				// to handle the make phone call intent
				if (resActInfo == null) {
					// Without a resolving activity, startActivity would throw
					// ActivityNotFoundException.
					LogCore.getAgent("ManipulatorBotComand(makeCall").toast("run()/makeCall",
							"",
							"\u041f\u043e\u0445\u043e\u0436\u0435, \u0432\u0430\u0448\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u043d\u0435 \u0443\u043c\u0435\u0435\u0442 \u0441\u043e\u0432\u0435\u0440\u0448\u0430\u0442\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u043d\u044b\u0435 \u0433\u043e\u043b\u043e\u0441\u043e\u0432\u044b\u0435 \u0437\u0432\u043e\u043d\u043a\u0438.\n \u041d\u0435 \u043c\u043e\u0433\u0443 \u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0438\u0442\u044c \u0437\u0432\u043e\u043d\u043e\u043a.");

				} else {
					// This is the case that there is at least one
					// app to handle the make phone call intent
					// - which is good.
					_cont.startActivity(dialIntent);
				}
				
			} else {
				LogCore.getAgent("ManipulatorBotComand(makeCall").toast("run()/makeCall",
						"",
						"\u041d\u0435 \u043c\u043e\u0433\u0443 \u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0438\u0442\u044c \u0437\u0432\u043e\u043d\u043e\u043a - \u043d\u0435\u0442 \u043d\u043e\u043c\u0435\u0440\u0430.");				
			}
		
		// The command always returns null, and the observer is not used.
		return null;
	}

}
