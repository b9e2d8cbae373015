/*
 * Shows a fullscreen screen where the user accepts the policy. The terms link opens PolicyActivity
 * on top of it. The agree button stores "Accepted" as true in Prefs, opens HomeActivity and then
 * finishes this screen, so pressing back does not return here.
 */
package com.dorvonix.litetele.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dorvonix.litetele.HomeActivity
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.databinding.ActivityAgreePolicyBinding

class AgreePolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAgreePolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // These window features must be requested before setContentView, which comes further
            // down, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding=ActivityAgreePolicyBinding.inflate(layoutInflater)
        val view=binding.root
        setContentView(view)
        binding.termsOfService.setOnClickListener{
            startActivity(Intent(this,PolicyActivity::class.java))
        }
        binding.btnAgree.setOnClickListener {
            Prefs.putValue("Accepted",true)
            startActivity(Intent(this,HomeActivity::class.java))
            finish()
        }
    }
}
