// Stands in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any registry), with
// only the member Utils.goService calls. Plain stand-in: there is no customer-service server on this
// machine, so no service session opens; the user is told the service cannot be reached.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + "：无法连接客服，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
