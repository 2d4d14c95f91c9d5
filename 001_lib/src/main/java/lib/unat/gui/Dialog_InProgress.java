package lib.unat.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import lib.unat.R;

/**
 * Показываем что что-то происходит, и не зависаем
 */
public class Dialog_InProgress extends Dialog {

    private View cView;
    private Context context;
    private  Dialog_InProgress ths;

    public View getView () {
         return cView;
    }

    public Dialog_InProgress(Context _context) {
        this(_context, R.layout.dialog_inprogress);
    }


    public Dialog_InProgress(Context _context, int _layoutResId) {
        super(_context);
        context = _context;
        ths = this;

        View dialogView = LayoutInflater.from(_context).inflate(_layoutResId, null);
        cView = dialogView;
    }


    ImageView mainIcon;
    TextView infoTextView;
    TextView messageTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //убираем у диалога тайтл
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //в нашем диалоге один общий фон, мы не используем свой задник для бордюрчика и круглых углов.
        //зная что он будет за экраном - делаем для него полностью прозрачный цвет
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        //отображаем наш диалог
        this.setContentView(cView);

        //запускаем анимацию иконки прогресса
        mainIcon = (ImageView) findViewById(R.id.img_inprogress_icon);
        AnimationDrawable flameAnimAnimation = (AnimationDrawable) mainIcon.getBackground();
        flameAnimAnimation.start();


        //ищем по элементам
        infoTextView = (TextView) findViewById(R.id.text_logInfoString);
        messageTextView =  (TextView) findViewById(R.id.text_logAllMsgString);

        this.setCancelable(false);
    }



    //==========
    // Важно - мы просто проставляем НАПРЯМУЮ через view


    public void setLogInfoString(final String _string) {

        cView.post(new Runnable() {
            @Override
            public void run() {
                infoTextView.setText( _string );
            }
        } );
    }
    public void appendLogMsgString(final String _string) {

        cView.post(new Runnable() {
            @Override
            public void run() {
                messageTextView.setText( messageTextView.getText() + _string );
            }
        } );
    }
    public void setLogMsgString(final String _string) {

        cView.post(new Runnable() {
            @Override
            public void run() {
                messageTextView.setText( _string );
            }
        } );
    }

}
