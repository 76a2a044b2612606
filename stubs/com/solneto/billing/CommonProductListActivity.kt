// Stand-in for the maker's billing page (route /common/act/common_productList): shows what would be bought, buys nothing.
package com.solneto.billing

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class CommonProductListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(TextView(this).apply {
            text = "${intent.getStringExtra("buyDesc")}\n\n支付服务不可用（${intent.getStringExtra("featureName")}）"
        })
    }
}
