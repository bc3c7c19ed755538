package com.belsavel.ShivaMatka.common

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R

/** Shown while the server reports maintenance: its message, and a button that leaves the app. */
class ServiceMaintenance : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_maintenance)
        // With no message extra the text is left empty.
        findViewById<TextView>(R.id.maintenance_message).text = intent.getStringExtra("message")
        // ButtonClickListener 9 is the button that leaves the app.
        findViewById<TextView>(R.id.maintenance_close).setOnClickListener(ButtonClickListener(this, 9))
    }
}
