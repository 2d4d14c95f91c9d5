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
 * Команда "Перейти в интерфейс создания СМС с этим телефонным номером и текстом
 * сообщения" формат запроса - UNQ = "sendSms"
 * 
 * <p>
 * Отправляет запрос в виде Intent - интерфейсу СМС-создания вся информация
 * нужная для исполнения 
 * 	"phoneNumber" - строка с номером телефона
 * 	"message" - строка с текстом сообщения.
 * 
 */
public class MBComm_sendSMS extends ManipulatorBotCommand {
	
	public MBComm_sendSMS() {
		// Registered as "sendSms" with the argument names "phoneNumber" and "message".
		super("sendSms", "", "phoneNumber, message");
	}

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
        String tetNumb = (String) _args.get("phoneNumber");
        // A missing or blank number skips the intent and shows the toast at the end.
        if (tetNumb != null && !tetNumb.trim().isEmpty()) {

            // The smsto: URI takes the number untrimmed. The message text travels in the
            // "sms_body" extra, and a missing message gives a null extra.
            Uri smsUri = Uri.parse("smsto:" + tetNumb);

            // Создаём интент "вьювер", который просто покажет
            // сообщение
            Intent intentSms = new Intent(Intent.ACTION_VIEW, smsUri);

            // устанавливаем ему сообщение
            intentSms.putExtra("sms_body", (String) _args.get("message"));

            // This will check to see if there is an application that will
            // handle
            // sending the SMS.
            ResolveInfo resActInfo = _cont.getPackageManager().resolveActivity(intentSms,
                    PackageManager.MATCH_DEFAULT_ONLY);

            // This is the case that there is no app on the phone/tablet to
            // handle
            // the SMS
            // intent. Treat the intent as a failure, since there is no way to
            // send
            // the SMS. Say why
            if (resActInfo == null) {
                // This toast passes empty strings for both leading arguments, unlike the call and
                // mail commands.
                LogCore.getAgent("ManipulatorBotComand(sendSms").toast("",
                        "",
                        "\u041f\u043e\u0445\u043e\u0436\u0435, \u0432\u0430\u0448\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u043d\u0435 \u0443\u043c\u0435\u0435\u0442 \u043e\u0442\u043b\u0430\u0442\u044c SMS.\n \u041d\u0435 \u043c\u043e\u0433\u0443 \u043e\u0442\u043e\u0441\u043b\u0430\u0442\u044c \u0421\u041c\u0421.");

            } else {
                // This is the case that there is at least one app to handle the
                // SMS
                // intent. Send the user to the app to finish the SMS later.

                _cont.startActivity(intentSms);
            }
        } else {
            // This is reached only for a null or whitespace-only number.
            LogCore.getAgent("ManipulatorBotComand(sendSms").toast("", "", "\u041d\u0435 \u0441\u043c\u043e\u0433\u0443 \u043e\u0442\u043e\u0441\u043b\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435 - \u043d\u0435\u0442 \u043d\u043e\u043c\u0435\u0440\u0430 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430.");
        }
        // The command always returns null, and the observer is not notified.
        return null;
	}

}
