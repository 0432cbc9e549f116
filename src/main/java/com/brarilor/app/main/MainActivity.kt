/*
 * Shows a page fragment in the container and swaps it according to the menu item the view model
 * reports, starting with the session page on a fresh launch.
 */
package com.brarilor.app.main

import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseActivity
import app.databinding.ActivityMainBinding
import app.ui.pages.SessionPageFragment
import app.ui.pages.SchedulePageFragment
import app.ui.pages.SpeakersPageFragment
import app.ui.pages.VenuePageFragment
import app.wiring.MainViewModel
import com.apprilfestival.app.R

class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val viewModel: MainViewModel by viewModels()

    override val layoutId: Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to views created from then on.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragment, which this would otherwise replace.
        if (savedInstanceState == null) {
            replaceFragment(
                SessionPageFragment(),
                binding.container.id,
            )
        }

        viewModel.selectedMenuItem.observe(this) { item ->
            when (item?.itemId) {
                R.id.nav_home -> replaceFragment(
                    SessionPageFragment(),
                    binding.container.id,
                )

                R.id.nav_schedule -> replaceFragment(
                    SchedulePageFragment(),
                    binding.container.id,
                )

                R.id.nav_speakers -> replaceFragment(
                    SpeakersPageFragment(),
                    binding.container.id,
                )

                R.id.nav_venue -> replaceFragment(
                    VenuePageFragment(),
                    binding.container.id,
                )
            }
        }
    }
}
