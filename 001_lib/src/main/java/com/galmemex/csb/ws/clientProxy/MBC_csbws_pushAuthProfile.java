/*
 * Sends a user's authentication profile to the CSB web service as a bot command and passes the
 * parsed reply to a caller-supplied observer. run reads string arguments from the map and uses the
 * client returned by CSBWS_Client_v0.getObj, or builds one. It shows a progress bar and starts
 * ws_pushAuthProfile with a completion observer. On a non-negative result code, that observer
 * stores the returned session GUID on the client and marks it logged in, then clears progress and
 * forwards the response. run itself returns null at once, so results arrive only through the
 * observer.
 */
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

public class MBC_csbws_pushAuthProfile extends ManipulatorBotCommand {

    public MBC_csbws_pushAuthProfile() {
        // The third string lists the same argument keys that run reads from _args below.
        super("csbws_pushAuthProfile", "", "userIdentType,domain,user,pass,phoneNumber,name,emailAdress,messanger1Adress,messanger2Adress,oneTimeCode,storageObj");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {


        final LogAgent mLog = LogCore.getAgent("csbws_pushAuthProfile");

        // Each value is cast to String, so a missing key gives null and is passed on unchanged to
        // the web call, while a non-String value throws ClassCastException here.
        final String _userIdentType = (String) _args.get("userIdentType");
        final String _domain = (String) _args.get("domain");
        final String _user = (String) _args.get("user");
        final String _pass = (String) _args.get("pass");
        final String _phoneNumber = (String) _args.get("phoneNumber");
        final String _name = (String) _args.get("name");
        final String _emailAdress = (String) _args.get("emailAdress");
        final String _messanger1Adress = (String) _args.get("messanger1Adress");
        final String _messanger2Adress = (String) _args.get("messanger2Adress");
        final String _oneTimeCode = (String) _args.get("oneTimeCode");

        final ISORM_ObjectStore store = (ISORM_ObjectStore) _args.get("storageObj");

        // The instance getObj returns is preferred so the session fields set in the callback land
        // on that object; a new client is built only when it returns null.
        CSBWS_Client_v0 _csbWsCl = CSBWS_Client_v0.getObj(_cont);
        if (_csbWsCl == null) {
            _csbWsCl = new CSBWS_Client_v0(_cont);
        }
        final CSBWS_Client_v0 csbWsCl = _csbWsCl;

        Observer _onFinishRun = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                WsCallResult res = (WsCallResult) arg;

                mLog.i("",""," Разбираю ответ от сервера ");

                RespLoginLogout cResp = null;
                // Without a SOAP body, cResp stays null and the caller's observer receives null.
                if (res.soapResponse != null) {
                    cResp = new RespLoginLogout(res.soapResponse);

                    mLog.removeProgressBar();
                    if (cResp != null && cResp.result != null) {
                        // Only a code of zero or more adopts the returned session GUID and sets
                        // isLoggedIn, so a failed push leaves the client's previous session fields
                        // as they were.
                        if ( cResp.result.code >= 0 ) {
                            mLog.toast("","","профиль обновлен успешно.\n");
                            csbWsCl.currSessionUuid = cResp.sessionGuid;
                            csbWsCl.isLoggedIn = true;
                        }
                    }
                }

                // This clears the bar even when no SOAP body arrived; on the parsed path
                // removeProgressBar is called twice.
                mLog.removeProgressBar();

                // res.code describes the call itself, separate from cResp.result.code; a negative
                // value shows the call's result and description to the user.
                if (res.code < 0) {
                    mLog.toast("","","Ошибка при запросе к серверу: \n" + res.result +"\n"+ res.description);
                }
                if (_obs != null) {
                    _obs.update(null, cResp);
                }
            }
        };

        mLog.addProgressBar();
        mLog.i("","","Отсылаю профиль на сервер.");

        // All arguments are Strings, so their order must match the parameter order of
        // ws_pushAuthProfile; the compiler would not catch a swap.
        csbWsCl.ws_pushAuthProfile(
                _userIdentType,
                _domain,
                _user,
                _pass,
                _phoneNumber,
                _name,
                _emailAdress,
                _messanger1Adress,
                _messanger2Adress,
                _oneTimeCode,
                false, _onFinishRun
        );

        return null;
    }
}
