/*
 * Habit row callback: taps pass position, clickability and the AdapterHabits holder; long presses
 * pass only position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHabits;

public interface OnHabitClick {
    void onClick(int position, boolean isClickable, AdapterHabits.RecyclerViewHolder recyclerViewHolder);
    void onLongClick(int position);
}
