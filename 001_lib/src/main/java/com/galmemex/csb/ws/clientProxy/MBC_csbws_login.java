package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.RespLoginLogout;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

/**
 * Процедура регистрация и получение sessionUUid который будет
 * использоваться для всех остальных запросов к
 * веб-ервису.
 *
 * Массив sessionUid - это наш ключ к авторизованному доступу к данным
 * для пользователя _user в домене _domain.
 */
public class MBC_csbws_login extends  ManipulatorBotCommand {
    /**
     * Argument names read from _args. The keys must match exactly or run gets null for them.
     */
    public MBC_csbws_login() {
        super("csbws_login", "", "accessPoint,domain,user,pass,oneTimeCode,storageObj");
    }

    /**
     * Returns null immediately. A successful login shows only through _obs and the client's
     * session fields once the reply is parsed.
     */
    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        // параметры метода
        String _accessPoint = (String)_args.get("accessPoint");
        String _domain = (String)_args.get("domain");
        String _user = (String)_args.get("user");
        String _pass = (String)_args.get("pass");
        String _oneTimeCode = (String)_args.get("oneTimeCode");
        // Менеджер БД
        final ISORM_ObjectStore store = (ISORM_ObjectStore)_args.get("storageObj");

        // подключаем веб-сервис
        CSBWS_Client_v0 csbWsCl_0 = CSBWS_Client_v0.getObj(_cont);
        // The session is stored on this client object, so later commands see it only if getObj
        // hands back the same instance.
        if (csbWsCl_0 == null) csbWsCl_0 = new CSBWS_Client_v0(_cont);
        final CSBWS_Client_v0 csbWsCl = csbWsCl_0;

        // Создаем объект-обработчик ответа сервера
        final Observer _onFinishRun = new Observer(){
            @Override
            public void update(Observable observable, Object data) {
                WsCallResult res = (WsCallResult) data;
                mLog.i("", "", " Разбираю ответ от сервера ");

                // Парсим полученный SOAP ответ
                RespLoginLogout cResp = null;
                // With no SOAP body cResp stays null, isLoggedIn and currSessionUuid keep their
                // previous values, and _obs receives null.
                if ( res.soapResponse != null ){
                    cResp = new RespLoginLogout(res.soapResponse);
                    mLog.removeProgressBar();
                    // Задание было успешно выполнено? error.code<0
                    if (cResp == null || cResp.result == null || cResp.result.code<0){
                        // A failed login leaves any earlier session fields as they were rather
                        // than clearing them.
                        mLog.toast("", "", "Ошибка при авторизаци");
                    } else {
                        // Авторизовались ок.
                        mLog.toast("", "", "Авторизовались успешно.\n");

                        // запоминаем сессию для сервиса, это наш ключ доступа к данным
                        csbWsCl.currSessionUuid = cResp.sessionGuid;
                        // Set only after a non-null result with a non-negative code, together with
                        // the session id above.
                        csbWsCl.isLoggedIn = true;
                    }
                }

                mLog.removeProgressBar();

                if (res.code<0){
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                // вернем обрабатываемый объект обсерверу, если он есть
                if (_obs != null) _obs.update(null, cResp);
            }
        };

        mLog.addProgressBar();


        mLog.i("", "", "Авторизуюсь.");


        // Credentials and the one-time code are passed exactly as given. None is checked here for
        // null or empty.
        csbWsCl.ws_login(_accessPoint, _domain, _user, _pass, _oneTimeCode, false, _onFinishRun);
        
        return null;
    }
}
