/*
 * Runs a three-panel registration and login screen for a shared CSBWS_Client_v0 and keeps its
 * progress in this activity's SharedPreferences. onCreate reads or resets the stored settings,
 * copies them onto the client, wires the buttons and opens panel 1, 2 or 3; panel 3 from a stored
 * state also starts an automatic login. Each server call goes through
 * ManipulatorBot.processCommand_fromTemplate with a command template, an argument array and an
 * Observer. The observers chain the steps: push profile, request an SMS code, then push or log in
 * with that code. They post their UI work through panel_registration_step1 and share the fields
 * globalLoginMode_Reg1_Restore2_Login3, masterStep and regStepWeShoulReturnIfError with the button
 * handlers. A successful login saves the credentials and replaces this task with Act_SearchStart.
 */
package com.galmemex.csb.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galmemex.csb.R;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.app.unat.TheUnAT_Application;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;
import com.galmemex.csb.ws.gen.wsdl2code.RespLoginLogout;

import java.util.Observable;
import java.util.Observer;

import lib.unat.db.SORM_Regitry;
import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

import ru.yandex.locator.YaLocatorProxy;

/**
 * The observer and listener fields are created during construction, but their bodies read views
 * that onCreate assigns, so they are only usable once onCreate has run.
 */
public class MainActivity_v2 extends Activity {

	
	/**
	 * Passed to SORM_Regitry.getObjectStore as the storageObj argument of every server command
	 * built here, so all calls share one store.
	 */
	public final static String TMP_STORAGE_NAME = "default";
	
	/**
	 * Set once in the constructor; every template call reads its auth and user fields, and the
	 * button handlers and observers change them in place.
	 */
	final CSBWS_Client_v0 cCl;
	
	EditText  cEditText_url;
	EditText  cEditText_appPath;
	Button    cResetButt1;
	Button    cResetButt2;
	/**
	 * Step 2 input; its trimmed text is the one-time code sent by button_next_st2_ClickListener.
	 */
	EditText  editText_verifCode;

	EditText editText_phoneNumber;
	EditText editText_userTitle;
	
	RelativeLayout  	panel_registration_step1;
	RelativeLayout  	panel_registration_step2;
	Button 				button_next_st1;
	RelativeLayout  	panel_registration_step3;

	Button button_next_st2;
	Button button_back_st2;
	Button button_dev_login_reset;
	Button button_connect;
	
	
	CrashHandler 			cCrHndl;
	LogAgent 				mLog;
	/**
	 * Lets the anonymous listeners pass the activity as a Context or Intent source without writing
	 * MainActivity_v2.this.
	 */
	MainActivity_v2 ths 	= this;
	
	LinearLayout 				panel_adv_settings;
	ImageButton 				cImageButton_adv_options;	
	Button 				cButton_restore_adv_options;

	/**
	 * Set to 1 by the step 1 handlers, to 2 by afterPushNewProfileAction on a -409 reply, and to 3
	 * by a login. The step 2 Next button reads it to choose between pushing the code with the
	 * profile and logging in with it. It is stored as a string under the same key.
	 */
	int globalLoginMode_Reg1_Restore2_Login3 = 0;

	/**
	 * Number of the panel setRegStep last showed, or 0 before any. onCreate restores it from
	 * preferences and drops values outside 0..3 to 0.
	 */
	int masterStep = 0;
	/**
	 * Panel the observers return to after a failed call; they apply it only when it is in 1..3.
	 * The automatic login sets 1, and both step 2 login paths set 3.
	 */
	int regStepWeShoulReturnIfError = 1;

	/**
	 * Runs before onCreate, so the client is created or fetched with an activity that has no views
	 * yet. Assigning it to CurrentSearch.cWsClient makes the same instance visible to code that
	 * reads that static field.
	 */
	public MainActivity_v2() {
		// берём общий клиент веб-сервиса, или создаём новый
		CSBWS_Client_v0 csbWsClient = CSBWS_Client_v0.getObj(this);
		if(csbWsClient == null) csbWsClient = new CSBWS_Client_v0(this);
		cCl = csbWsClient;
		CurrentSearch.cWsClient = cCl;
	}
	
	//============================================================================================
	//= set a panel of a Registation step 
	//============================================================================================
	protected void setRegStep(int _stepNum_1_2_3){
		// Only 1, 2 and 3 change anything; any other value leaves the panels and masterStep as
		// they were. The three panel fields must already be assigned in onCreate, or the
		// setVisibility calls throw NullPointerException.
		if(_stepNum_1_2_3 == 1){
			this.panel_registration_step1.setVisibility(View.VISIBLE);
			this.panel_registration_step2.setVisibility(View.GONE);
			this.panel_registration_step3.setVisibility(View.GONE);
			this.masterStep = _stepNum_1_2_3;
		}else if(_stepNum_1_2_3 == 2){
			this.panel_registration_step1.setVisibility(View.GONE);
			this.panel_registration_step2.setVisibility(View.VISIBLE);
			this.panel_registration_step3.setVisibility(View.GONE);
			this.masterStep = _stepNum_1_2_3;
		}else if(_stepNum_1_2_3 == 3){
			this.panel_registration_step1.setVisibility(View.GONE);
			this.panel_registration_step2.setVisibility(View.GONE);
			this.panel_registration_step3.setVisibility(View.VISIBLE);
			this.masterStep = _stepNum_1_2_3;
		}
	}
	//============================================================================================
	//= Окружение прикладной логики регистрации/автаризации
	//============================================================================================
	boolean isDbEmpty(){
		return true;
	}
	/**
	 * получает ID системы по ID устройства
	 */
	String getThisProgInstanceId(){
		// TelephonyManager.getDeviceId may return null, and string concatenation then yields the
		// prefix followed by "null".
		String deviceID = "";
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null) deviceID = telephonyManager.getDeviceId();  
		return "SCBWS_Client_"+ deviceID;
	}
		
	
	@Override
	protected void onResume() {
		// Registers this activity with LogCore so later toasts and progress bars attach to it,
		// then clears any progress bar left over from a call begun before a pause.
		super.onResume();
		LogCore.setCurrentActivity(ths);
		if(mLog != null) mLog.removeProgressBar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// прячем ActionBar и закашиваем фон
		ActionBar cActionBar = this.getActionBar();
		if( cActionBar!= null ) cActionBar.hide();
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// === and set a layout 
		setContentView(R.layout.activity_main_v2);
		CurrentSearch.standarsServiceItemId = 120; 
		//-----------------------------------------------------------------------------------------------------
		//   Initialize Logger
		//-----------------------------------------------------------------------------------------------------
		this.mLog = LogCore.getAgent("LoginActivity");
        mLog.removeProgressBar();
        // Mode 0 is Context.MODE_PRIVATE; this activity's own preference file. onPause and
        // afterLoginAction write the keys read below.
        SharedPreferences settings = this.getPreferences(0);
		//-----------------------------------------------------------------------------------------------------
		//   base settings
		//-----------------------------------------------------------------------------------------------------
    	String   csbws_baseUrl    = settings.getString("csbws_baseUrl", null);
		String csbws_appWsUrl     = settings.getString("csbws_appWsUrl"	 , null);
		String UUID               = settings.getString("UUID"	 , null);
    	
		String csbws_clientPhone    = settings.getString("csbws_clientPhone", null);
		// Other lengths pass through unchanged. For example, "1234567890" (10 chars) becomes
		// "+71234567890", and an 11-char value gets only the "+".
		if(csbws_clientPhone != null){
			if(csbws_clientPhone.length() == 11)
				csbws_clientPhone    = "+"+csbws_clientPhone; 
			else if(csbws_clientPhone.length() == 10)
				csbws_clientPhone    = "+7"+csbws_clientPhone; 
		}
    	String csbws_userTitle     = settings.getString("csbws_userTitle", null);
    	
		//-----------------------------------------------------------------------------------------------------
		//   проверяем настройки auth
		//-----------------------------------------------------------------------------------------------------
		String  csbws_clientLogin    = settings.getString("csbws_clientLogin", null);
		String  csbws_clientPassword = settings.getString("csbws_clientPassword", null);
		String  masterStep_from_settings = settings.getString("masterStep", null);
		String  globalLoginMode_Reg1_Restore2_Login3_from_settings = settings.getString("globalLoginMode_Reg1_Restore2_Login3", null);
		
		String resetString = null;
		// Any non-empty doResetLogin extra starts over: the file is cleared and the credential and
		// step copies are dropped, but the URL locals keep the values read above.
		if(this.getIntent().getExtras() != null)
			resetString = this.getIntent().getExtras().getString("doResetLogin");
		
		if(resetString != null && !resetString.isEmpty()){
			UUID = "";
			csbws_clientLogin    = null;
			csbws_clientPassword = null;
			masterStep_from_settings = null;
			globalLoginMode_Reg1_Restore2_Login3_from_settings = null;
			// clear
			Editor  e = settings.edit();	e.clear();	e.commit();
		}
		
		// An unparsable string is caught and leaves 0, and a number outside 0..3 is reset to 0, so
		// setRegStep below never sees a stored out-of-range value.
		this.masterStep = 0;
		if(masterStep_from_settings != null)
			try {
				this.masterStep = Integer.parseInt(masterStep_from_settings);
				if(this.masterStep < 0 || this.masterStep > 3) this.masterStep = 0;
				
			} catch (Exception e) {	}
		if(masterStep_from_settings != null)
			try {
				// Integer.parseInt(null) throws NumberFormatException, so a missing or unparsable
				// mode is swallowed and the field keeps its current value.
				this.globalLoginMode_Reg1_Restore2_Login3 = Integer.parseInt(globalLoginMode_Reg1_Restore2_Login3_from_settings);
				
			} catch (Exception e) {	}
		String lastSessionGUID_from_settings = settings.getString("csbws_lastSessionGUID", null);
		//-----------------------------------------------------------------------------------------------------
		//  логика старта - если есть base + path, то читаем остальные, с ними делаем попытку старта
		//-----------------------------------------------------------------------------------------------------
		if(csbws_baseUrl != null && csbws_appWsUrl != null && UUID != null){
			// читаем все
			cCl.baseUrl   = csbws_baseUrl;
			cCl.appWsUrl  = csbws_appWsUrl;
			CurrentSearch.YandexLocator_ClientUUID = UUID;
		}else{
			//  иначе берём Захардкоженное, генерим UUID, и создаём запись в регистре настроек
			//   URLs
			csbws_baseUrl   = cCl.baseUrl;
			csbws_appWsUrl  = cCl.appWsUrl;  
			//   UUID
			UUID = YaLocatorProxy.generateUUID();
			CurrentSearch.YandexLocator_ClientUUID = UUID;
			
			//   store settigs
			Editor  e = settings.edit();	
			e.putString("csbws_baseUrl",   csbws_baseUrl);
			e.putString("csbws_appWsUrl",  csbws_appWsUrl);
			
			e.putString("UUID",            UUID);
		    // commit writes synchronously, so the values are on disk before the views are built.
		    e.commit();         // Don't forget to commit your edits!!!
		}
		//-----------------------------------------------------------------------------------------------------
		//   Incer IDs
		//-----------------------------------------------------------------------------------------------------
		TelephonyManager  tMgr = (TelephonyManager)ths.getSystemService(Context.TELEPHONY_SERVICE);

		//   the global settings (memory)
		cCl.userAttr_phone    = csbws_clientPhone;
		// The e-mail attribute is always blank on this screen; every write to userAttr_email in
		// this class sets "".
		cCl.userAttr_email    = "";
		cCl.userAttr_userTitle = csbws_userTitle;
		//--- Auth section
		cCl.httpAuth_User      = csbws_clientLogin;     // Read section
		// With no stored login, the phone number (already normalised above) serves as the HTTP
		// user.
		if(csbws_clientLogin == null || csbws_clientLogin.trim().isEmpty())
			cCl.httpAuth_User      = csbws_clientPhone;
		cCl.httpAuth_Pass      = csbws_clientPassword;
		// Sent as accessPoint by sendSmsCodeForAction and doLogin; built from "mobile:", the
		// device id, "-" and the SIM serial.
		cCl.httpAuth_Workstation = "mobile:"+ tMgr.getDeviceId()+"-"+tMgr.getSimSerialNumber(); 
		// Without a stored password a random one is generated. Only afterLoginAction writes
		// csbws_clientPassword, so a generated password is kept across restarts only after a
		// successful login.
		if(csbws_clientPassword == null || csbws_clientPassword.trim().isEmpty()){
			cCl.httpAuth_Pass      = YaLocatorProxy.generateUUID();     // pass: случайный, не из идентификаторов устройства
		}
		cCl.httpAuth_Domain    = "mobile"; // domain

		
		//-----------------------------------------------------------------------------------------------------
		//   fill the fields by values
		//-----------------------------------------------------------------------------------------------------
		//   Advanced settings
		cEditText_url     = (EditText) findViewById(R.id.editText_url);
		cEditText_appPath = (EditText) findViewById(R.id.editText_appPath);
		// From here on the two text fields are the source of the server address:
		// takeServerAddressFromFields copies them onto the client before each call and in onPause.
		cEditText_url.setText(csbws_baseUrl);
		cEditText_appPath.setText(csbws_appWsUrl);
		

		// Both reset buttons call cCl.resetSettings and then fill the fields, this one with the
		// primary pair and the next with the _alt pair. The shown text reaches the client at the
		// next takeServerAddressFromFields.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				cCl.resetSettings();
				cEditText_url.setText(cCl.baseUrl);
				cEditText_appPath.setText(cCl.appWsUrl);
			} 
		};
		cResetButt1     = (Button)findViewById(R.id.button_reset1);
		cResetButt1.setOnClickListener(onClickListener);
		
		cResetButt2     = (Button)findViewById(R.id.button_reset2);
		cResetButt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cCl.resetSettings();
				cEditText_url.setText(cCl.baseUrl_alt);
				cEditText_appPath.setText(cCl.appWsUrl_alt);
			} 
		});
		//---запоминаем их в класс
		cCl.baseUrl  = cEditText_url.getText().toString();
		cCl.appWsUrl = cEditText_appPath.getText().toString();
		//-----------------------------------------------------------------------------------------------------
		//   login steps
		//-----------------------------------------------------------------------------------------------------
		this.panel_registration_step3 = (RelativeLayout) findViewById(R.id.panel_registration_step3);
		//---step 1
		this.panel_registration_step1 = (RelativeLayout) findViewById(R.id.panel_registration_step1);
		this.editText_userTitle   = (EditText) findViewById(R.id.editText_UserName);
		this.editText_phoneNumber = (EditText) findViewById(R.id.editText_phoneNumber);
		// The watcher inserts formatting characters as the user types; before each use the text is
		// passed through Utils.cleanPhoneNumber and the field is rewritten with the result.
		this.editText_phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());//PhoneFormating
		this.editText_phoneNumber.setText(csbws_clientPhone);
		this.editText_userTitle.setText(csbws_userTitle);
		//---step 1 - button
		this.button_next_st1 = (Button) findViewById(R.id.button_next_st1);
		this.button_next_st1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Registration mode; the profile is pushed as "createNewOne" with no code, and
				// afterPushNewProfileAction chooses the SMS action from the server's reply.
				globalLoginMode_Reg1_Restore2_Login3 = 1;
				pushAuthProfileToServer("createNewOne", "", afterPushNewProfileAction);
			} 
		});
		
		
		//---step 2
		this.panel_registration_step2 = (RelativeLayout) findViewById(R.id.panel_registration_step2);
		//---step 2 -- edit etxt
		this.editText_verifCode = (EditText) findViewById(R.id.editText_verif_code);
		//---step 2 -- back button
		this.button_back_st2 = (Button) findViewById(R.id.button_back_st2);
		this.button_back_st2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to panel 1 and registration mode without clearing the entered SMS code.
				setRegStep(1);
				globalLoginMode_Reg1_Restore2_Login3 = 1;
			} 
		});
		//---step 2 -- next   
		this.button_next_st2 = (Button) findViewById(R.id.button_next_st2);
		this.button_next_st2.setOnClickListener(button_next_st2_ClickListener);
		//---step 3 -- button
		this.button_connect = (Button) findViewById(R.id.button_connect);
		this.button_connect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs in with no one-time code; on failure afterLoginAction returns to whatever
				// panel regStepWeShoulReturnIfError last held.
				doLogin("", afterLoginAction);
			} 
		});
		//---step 3 -- advanced settings panel
		this.panel_adv_settings = (LinearLayout) findViewById(R.id.panel_adv_settings);
		
		//---step 3 -- advanced settings button
		this.cButton_restore_adv_options = (Button) findViewById(R.id.imageButton_restore_adv_options);
		//---step 3 -- advanced settings button
		OnClickListener cOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the client's current URLs back into the fields, discarding edits not yet
				// copied by takeServerAddressFromFields.
				cEditText_url.setText(cCl.baseUrl);
				cEditText_appPath.setText(cCl.appWsUrl);
			} 
		};
		this.cButton_restore_adv_options.setOnClickListener(cOnClickListener);
		 
		//---step 3 -- reset login button
		this.button_dev_login_reset = (Button) findViewById(R.id.button_reset_login);
		// сброс привязки устройства к сервису
		this.button_dev_login_reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the in-memory credentials. onPause later stores the blank login, and
				// the next onCreate then falls back to the phone number as user.
				cCl.httpAuth_User = "";
				cCl.httpAuth_Pass = "";
				setRegStep(1);
				globalLoginMode_Reg1_Restore2_Login3 = 1;
				mLog.toast("mainAct", "utton_dev_login_reset::OnClickListener()[314]",
						"Привязка устройсва к сервису сброшена. \n Необходимо пройти авторизацию снова.");
			} 
		});
		//-----------------------------------------------------------------------------------------------------
		//   открываем нужную панель
		//-----------------------------------------------------------------------------------------------------
		if(cCl.httpAuth_User == null || cCl.httpAuth_User.trim().isEmpty() 
				|| cCl.httpAuth_Pass == null || cCl.httpAuth_Pass.trim().isEmpty()
				|| this.masterStep == 1 || this.masterStep == 0
				|| (cCl.httpAuth_User == null || cCl.httpAuth_User.trim().isEmpty()) && this.masterStep == 2){
			//--- Fresh start -- login step 1
			this.setRegStep(1);
			this.globalLoginMode_Reg1_Restore2_Login3 = 1;
		}else 
		if(this.masterStep == 2){
			//--- login 
			this.setRegStep(2);
		}else{
			//--- Fresh start -- the logged state
			// --- автологин
			this.setRegStep(3);
			this.globalLoginMode_Reg1_Restore2_Login3 = 3;
			mLog.addProgressBar();
			mLog.i("", "", " Подключаемся к серверу ");
			//--- async login
			ths.panel_registration_step1.postDelayed(new Runnable() {
				@Override
				public void run() {
					regStepWeShoulReturnIfError = 1;
					doLogin("", afterLoginAction);
				}
			}, 100);
			
		} 
	
	}// ### end: onCreate() 
	//****************************************************************************************
	//																						*
	//****************************************************************************************
	//============================================================================================
	//= Аутентификация
	//============================================================================================
	//---адрес сервера берём из полей, какой в них набран сейчас
	void takeServerAddressFromFields(){
		cCl.baseUrl  = cEditText_url.getText().toString();
		cCl.appWsUrl = cEditText_appPath.getText().toString();
	}
	//----------------------------
	public void pushAuthProfileToServer(final String _userIdentType, final String _oneTimeCode, final Observer _afterCallObserver ){
		// Reads the current address fields and the phone text, and writes the cleaned phone both
		// to the client and back into the field, even when the length check then rejects it.
		takeServerAddressFromFields();
		String userPhone = Utils.cleanPhoneNumber(this.editText_phoneNumber.getText().toString());

		cCl.userAttr_phone = userPhone;
		this.editText_phoneNumber.setText(userPhone);
		
		// Only an 11-character cleaned number is sent; any other length, including 10, shows the
		// toast and makes no server call, so the observer is not invoked.
		if(userPhone != null && userPhone.length() == 11){// len==10 это плохо
			//--- other fields
			cCl.userAttr_email = "";
			cCl.userAttr_userTitle = this.editText_userTitle.getText().toString();
			//--- do call            
			cCl.httpAuth_User      = cCl.userAttr_phone;
			// Each push replaces the password with a fresh random one, so the server receives a
			// new user/password pair every time this runs.
			cCl.httpAuth_Pass      = YaLocatorProxy.generateUUID(); // pass не исходя из пользовательского ввода и не из идентификаторов устройства
			String comTemplate = "csbws_pushAuthProfile(%userIdentType%,%domain%,%user%,%pass%,%phoneNumber%,%name%,%emailAdress%,%messanger1Adress%,%messanger2Adress%,%oneTimeCode%,%storageObj%)";
			// The array holds the values in the same order as the placeholders appear in the
			// template, the two blank messenger addresses included.
			ManipulatorBot.
					processCommand_fromTemplate(comTemplate, ths, new Object[]{ 
						// _userIdentType
						_userIdentType
						// HTTP_domain, HTTP_user, HTTP_pass, 
						,cCl.httpAuth_Domain,  cCl.httpAuth_User, cCl.httpAuth_Pass 
						// phone, name, email
						,cCl.userAttr_phone,   cCl.userAttr_userTitle,  cCl.userAttr_email 
						// messanger1Adress,messanger2Adress,oneTimeCode
						,""
						,""
						,_oneTimeCode
						// storageObj
						,SORM_Regitry.getObjectStore(TMP_STORAGE_NAME)  
					}
					, _afterCallObserver
					);
		}else{
			Toast.makeText(
					ths
					,  "Ошибка в длине номера. \n нужно 10 или 11 цифр: \n   \"7 XXX XXX XX XX\"  "
					, Toast.LENGTH_LONG).show();
		}
		
	}
	//----------------------------
	public void sendSmsCodeForAction(String _action, final Observer _afterCallObserver){
		// No local check is made; it reuses the user, password and phone set by the preceding
		// pushAuthProfileToServer. _action is "registerNewUser" or "restoreLoginProfile" from
		// afterPushNewProfileAction.
		String comTemplate = "csbws_sendMeOneTimeCode(%accessPoint%,%pass%,%domain%,%user%,%phoneNumber%,%email%,%verificationway%,%requstedAction%,%contextInformationJSON%,%storageObj%)";
		ManipulatorBot.processCommand_fromTemplate(comTemplate, ths 
				,new Object[]{ 
					cCl.httpAuth_Workstation, cCl.httpAuth_Pass,cCl.httpAuth_Domain, // accessPoint, pass, domain
					cCl.httpAuth_User, cCl.userAttr_phone, cCl.userAttr_email,   // user, phone, email
					"sms", _action, "" // verificationway, requstedAction, contextInformationJSON
					,SORM_Regitry.getObjectStore(TMP_STORAGE_NAME)  
				}
				,_afterCallObserver
		);
		
	}
	//----------------------------
	   OnClickListener button_next_st2_ClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
				
			String  smsCode   = editText_verifCode.getText().toString().trim();
			
			//---if code is bnot empty
			if(!smsCode.isEmpty()){
				//---
				if(globalLoginMode_Reg1_Restore2_Login3  == 2){
					pushAuthProfileToServer("phoneNumber", smsCode, afterRestoringProfileAction);
					   
				}else if(globalLoginMode_Reg1_Restore2_Login3  == 1){
					mLog.addProgressBar();
					mLog.i("", "", " Подключаемся к серверу ");
					regStepWeShoulReturnIfError = 3;
					doLogin(smsCode, afterLoginAction); // async - we not check return value 
					
				}
			}else{
				Toast.makeText(
						ths
						,  "Введите код подтверждения, который будет прилан в SMS."
						, Toast.LENGTH_SHORT).show();
				
			}
		}
	};



	//----------------------------
	public void doLogin(String _oneTimeCode, final Observer _afterCallObserver){
		// Returns as soon as the command is handed to ManipulatorBot; the result reaches
		// _afterCallObserver.
		takeServerAddressFromFields();
		String comTemplate = "csbws_login(%accessPoint%,%domain%,%user%,%pass%,%oneTimeCode%,%storageObj%)";
		ManipulatorBot.processCommand_fromTemplate(comTemplate, ths 
				,new Object[]{ 
					cCl.httpAuth_Workstation, cCl.httpAuth_Domain, cCl.httpAuth_User, cCl.httpAuth_Pass // accessPoint, domain, user, pass
					, _oneTimeCode
					,SORM_Regitry.getObjectStore(TMP_STORAGE_NAME)  
				}
				, _afterCallObserver
		);
	}
	//============================================================================================
	//= listeners 
	//============================================================================================
	final Observer afterAskCodeForFirstLoginAction = new Observer() {
		// On a non-null reply with code >= 0 it shows panel 2 for the SMS code. A negative code or
		// a null reply leaves the current panel with no message.
		@Override
		public void update(Observable observable, final Object data) {
			final RespLoginLogout cResp = (RespLoginLogout)data;
			//- return to Ui thread
			if(cResp != null){
				panel_registration_step1.post(new Runnable() {
					@Override
					public void run() {
						if(cResp.result.code >= 0){
							setRegStep(2);
						}
					}				
				});
			}
		}
	};
	/**
	 * Code >= 0 means the new profile was accepted, so a registration code is requested. -409
	 * switches to restore mode and requests a restore code. For any other code, netStat.speed_bps
	 * <= 0 picks the no-connection message.
	 */
	final Observer afterPushNewProfileAction = new Observer() {
		@Override
		public void update(Observable observable, final Object data) {
			final RespLoginLogout cResp = (RespLoginLogout)data;
			if(cResp != null){
				panel_registration_step1.post(new Runnable() {
					@Override
					public void run() {
						if(cResp.result.code >= 0){
							
							globalLoginMode_Reg1_Restore2_Login3 = 1;
							sendSmsCodeForAction("registerNewUser", afterAskCodeForFirstLoginAction);

						}else if(cResp.result.code == -409){
							globalLoginMode_Reg1_Restore2_Login3 = 2;
							sendSmsCodeForAction("restoreLoginProfile", afterAskCodeForFirstLoginAction);
							
						}else{
							//---here the error code--- at this moment of time we not know
							if(TheUnAT_Application.netStat.speed_bps <= 0){
								mLog.toast("", ""
										, "Похоже, нет связи с сервером. \n Вы подключены к сети?");
							}else{
								mLog.toast("", ""
										, "не удалось разобрать ответ сервера \n или сервер сбоит, или вам надо авторизоваться в вашей wifi-сети.");
							}
						}
					}
				});	
			}else{
				// A null reply is reported straight away, without posting, and leaves the panel
				// unchanged.
				mLog.toast("", "MainAct::[0568]", " Не удалось отослать профиль на сервер.");
			}
		}
	}; 
	
	//----------------------------
final Observer afterRestoringProfileAction = new Observer() {
	@Override
	public void update(Observable observable, final Object data) {
		final RespLoginLogout cResp = (RespLoginLogout)data;
		//- return to Ui thread
		if(cResp != null){
			// The progress bar is added before the result is checked. The success path keeps it
			// for the login that follows, and the failure path removes it.
			mLog.addProgressBar(); 
			mLog.i("", "", " Подключаемся к серверу ");

			panel_registration_step1.post(new Runnable() {
				@Override
				public void run() {
					if(cResp.result.code >= 0){
						// логинимся
						regStepWeShoulReturnIfError = 3;
						doLogin("", afterLoginAction);
					}else{
						mLog.removeProgressBar();
						if(regStepWeShoulReturnIfError > 0 && regStepWeShoulReturnIfError <= 3)
							setRegStep(regStepWeShoulReturnIfError);
					}
				}
			});

		}else{
			panel_registration_step1.post(new Runnable() {
				@Override
				public void run() {
					mLog.toast("", "MainAct::[0686]", " Не удалось отослать профиль на сервер. ");
					if(regStepWeShoulReturnIfError > 0 && regStepWeShoulReturnIfError <= 3)
						setRegStep(regStepWeShoulReturnIfError);
				}
			});

		}
	}
};

	
	//----------------------------
	final Observer afterLoginAction = new Observer() {
		@Override
		public void update(Observable observable, final Object data) {
			final RespLoginLogout cResp = (RespLoginLogout)data;
			//- return to Ui thread
			if(cResp != null){
				mLog.addProgressBar(); 
				mLog.i("", "", "Подключиись, запускаемся...");
				panel_registration_step1.post(new Runnable() {
					@Override
					public void run() {
						// Both values become 3 before the result is checked, so a failed login is
						// still stored as step 3 by the next onPause, and a later start with
						// credentials then tries the automatic login.
						masterStep = 3;
						globalLoginMode_Reg1_Restore2_Login3 = 3;
						if(cResp.result.code >= 0){
							cCl.currSessionUuid  = cResp.sessionGuid;
							cCl.isLoggedIn = true;
							
						 // open MuinDisplay Activity
							 SharedPreferences settings = getPreferences(0);
							 SharedPreferences.Editor editor = settings.edit();
							    //   auth
								editor.putString("csbws_baseUrl",     cCl.baseUrl);
								editor.putString("csbws_appWsUrl",    cCl.appWsUrl);
								editor.putString("csbws_clientPhone", cCl.userAttr_phone);
								editor.putString("csbws_clientEmail", cCl.userAttr_email);
								editor.putString("csbws_clientLogin", cCl.httpAuth_User);
								editor.putString("csbws_clientPassword", cCl.httpAuth_Pass);
								editor.putString("csbws_lastSessionGUID", cCl.currSessionUuid);
								//   etc
								editor.putString("csbws_userTitle", cCl.userAttr_userTitle);
								
								editor.putString("masterStep", "" + masterStep);
								editor.putString("globalLoginMode_Reg1_Restore2_Login3", "" + globalLoginMode_Reg1_Restore2_Login3);
								
							editor.commit();
							// запускаем приложение
							Intent i = new Intent(ths, Act_SearchStart.class);
							// NEW_TASK together with CLEAR_TASK clears the current task before
							// starting Act_SearchStart, so Back from the new screen does not
							// return to this login screen.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							ths.startActivity(i);

							mLog.removeProgressBar(); 
						}else{
							mLog.removeProgressBar(); 
							mLog.toast("",""
									,"Ну удалось авторизоваться.\n давайте попробуем подключить \n ваше устойство к сервису снова?");
							if(regStepWeShoulReturnIfError > 0 && regStepWeShoulReturnIfError <= 3){
								setRegStep(regStepWeShoulReturnIfError);
							}
						}
					}
				});	
				
			}else{
				// With no connection only a toast is shown and the panel stays. Otherwise the UI
				// returns silently to the fallback panel.
				if(TheUnAT_Application.netStat.speed_bps <= 0){
					mLog.toast("", ""
							, "Похоже, нет связи с сервером. \n Вы подключены к сети? \n Подключитесь или попробуйте позже.");
				}else{
					panel_registration_step1.post(new Runnable() {
						@Override
						public void run() {
							if(regStepWeShoulReturnIfError > 0 && regStepWeShoulReturnIfError <= 3){
								setRegStep(regStepWeShoulReturnIfError);
							}
						}
					});

				}
			}
		}

	}; 
	//****************************************************************************************
	//***  Lyfe Cycle
	//****************************************************************************************
	@Override
	protected void onPause() {
		// Saves what is on screen so a restart shows the same address, phone and name. It does not
		// write the password or UUID keys; those keep the values from afterLoginAction and
		// onCreate.
		takeServerAddressFromFields();
		cCl.userAttr_phone = Utils.cleanPhoneNumber(editText_phoneNumber.getText().toString());
		this.editText_phoneNumber.setText(cCl.userAttr_phone);
		cCl.userAttr_email = "";
		cCl.userAttr_userTitle = this.editText_userTitle.getText().toString();
		
		SharedPreferences settings = this.getPreferences(0);
		SharedPreferences.Editor editor = settings.edit();
		//   base settings
		  editor.putString("csbws_baseUrl",  cCl.baseUrl);
		  editor.putString("csbws_appWsUrl", cCl.appWsUrl);
		//   auth
		  editor.putString("csbws_clientPhone", cCl.userAttr_phone);
		  editor.putString("csbws_clientEmail", cCl.userAttr_email);
		  //   etc
		  editor.putString("csbws_userTitle" , cCl.userAttr_userTitle);
		  editor.putString("csbws_clientLogin", cCl.httpAuth_User);
		  editor.putString("csbws_lastSessionGUID", cCl.currSessionUuid);

		  editor.putString("masterStep", "" + masterStep);
		  editor.putString("globalLoginMode_Reg1_Restore2_Login3", "" + globalLoginMode_Reg1_Restore2_Login3);
		  
		  settings.getString("", null);
		   
		// The commit happens before super.onPause, so the values are stored even if the process is
		// ended while paused.
		editor.commit(); // Commit the edits!
		super.onPause();
	}
	//---------
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
