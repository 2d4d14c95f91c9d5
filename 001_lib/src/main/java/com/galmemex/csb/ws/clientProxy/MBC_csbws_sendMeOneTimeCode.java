/*
 * Asks the CSB web service to send a one-time verification code and reports the parsed
 * RespLoginLogout reply to the caller's observer. run reads string arguments, gets or creates the
 * web-service client, shows progress and calls ws_sendMeOneTimeCode. On a non-negative result
 * code, the callback stores the returned session GUID on the client and marks it logged in; on
 * failure it shows an error toast. In either case it clears progress and forwards the response or
 * null. run returns null immediately.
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

public class MBC_csbws_sendMeOneTimeCode extends ManipulatorBotCommand {

    public MBC_csbws_sendMeOneTimeCode() {
        // The third string lists the keys read from _args below.
        super("csbws_sendMeOneTimeCode", "", "accessPoint,pass,domain,user,phoneNumber,email,verificationway,requstedAction,contextInformationJSON,storageObj");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        final String _accessPoint = (String) _args.get("accessPoint");
        final String _pass = (String) _args.get("pass");
        final String _domain = (String) _args.get("domain");
        final String _user = (String) _args.get("user");
        final String _phoneNumber = (String) _args.get("phoneNumber");
        final String _email = (String) _args.get("email");
        final String _verificationway = (String) _args.get("verificationway");
        final String _requstedAction = (String) _args.get("requstedAction");
        final String _contextInformationJSON = (String) _args.get("contextInformationJSON");


        final ISORM_ObjectStore store = (ISORM_ObjectStore) _args.get("storageObj");

        // The session fields written in the callback go to the getObj instance when one exists,
        // and otherwise to this newly built client.
        CSBWS_Client_v0 _csbWsCl = CSBWS_Client_v0.getObj(_cont);
        if (_csbWsCl == null) {
            _csbWsCl = new CSBWS_Client_v0(_cont);
        }
        final CSBWS_Client_v0 csbWsCl = _csbWsCl;


        Observer _onFinishRun = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                WsCallResult res = (WsCallResult) arg;

                mLog.i("","", " Разбираю ответ от сервера " );

                RespLoginLogout cResp = null;
                if ( res.soapResponse != null ) {
                    cResp = new RespLoginLogout( res.soapResponse );

                    mLog.removeProgressBar();
                    // Success needs a parsed result with code >= 0; only then are currSessionUuid
                    // and isLoggedIn changed on the client.
                    if ( cResp != null   &&   cResp.result != null   &&   cResp.result.code >= 0 ) {
                        mLog.toast("","","Код подтверждения выслан по SMS.\n");
                        csbWsCl.currSessionUuid = cResp.sessionGuid;
                        csbWsCl.isLoggedIn = true;
                    } else if ( cResp == null ) {

                        mLog.toast("","","Ошибка при запросе кода подтверждения");
                    } else if ( cResp != null ) {

                        mLog.toast("","","Ошибка при запросе кода подтверждения");
                    }

                }




                // This runs on every path, so the bar is cleared even when no SOAP body arrived.
                mLog.removeProgressBar();

                // A negative res.code marks a failed call, separate from the service result code
                // checked above.
                if (  res.code < 0  ) {
                    mLog.toast("","","Ошибка при запросе к серверу");
                }
                if ( _obs != null ) {
                    _obs.update( null, cResp );
                }
            }
        };

        mLog.addProgressBar();
        mLog.i("","","Авторизуюсь." );

        // Nine String arguments precede the flag, so their order must follow the parameter order
        // of ws_sendMeOneTimeCode; a swap compiles unnoticed.
        csbWsCl.ws_sendMeOneTimeCode( _accessPoint, _pass,
                _domain, _user, _phoneNumber, _email, _verificationway, _requstedAction, _contextInformationJSON, false,
                _onFinishRun
        );

        return null;
    }
}
