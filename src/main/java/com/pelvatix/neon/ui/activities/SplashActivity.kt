/*
 * Splash screen that shows its layout for two seconds, then starts NeonMainActivity and finishes
 * itself, so Back does not return to the splash.
 */
package com.pelvatix.neon.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelvatix.neon.R

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        
        // Show the splash screen briefly, then start the main activity
        window.decorView.postDelayed(::launchNeonMain, 2000L)
    }
    
    private fun launchNeonMain() {
        startActivity(Intent(this, NeonMainActivity::class.java))
        finish()
    }
}
