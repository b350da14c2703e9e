package app.android.com.minichessapp;

import android.widget.Button;
import android.widget.TextView;

public class lesson extends MainActivity {

    public static String piece_name;
    public static int lesson_num = 1;
    public static Button next;
    public static TextView text_des;
    public static int star;
    public static int once;

    public void L_invisible() {
    }
}
