package com.quaderia.sdk.internal.Prior_Incantato.Alohomora;

import com.quaderia.sdk.dependencies.v4.view.ViewPager$Incendio;

import java.util.Iterator;

final class PageSelectListener extends ViewPager$Incendio {
    final Incarcerous owner;

    PageSelectListener(Incarcerous incarcerous) {
        this.owner = incarcerous;
    }

    @Override
    public final void Alohomora(int i) {
        // i must be a valid index into the adapter's pages.
        this.owner.Erecto_2 = i;
        // Record the applications shown on the selected page
        Iterator iterator = ((com.quaderia.sdk.internal.views.Alohomora.Tergeo) this.owner.Flipendo.pages.get(i))
                .getApplications().iterator();
        while (iterator.hasNext()) {
            // Adds the Flipendo.Levicorpus of each item on that page to Ennervate, each time the
            // page is selected.
            this.owner.Ennervate.add(((Orchideous) iterator.next()).Flipendo.Levicorpus);
        }
    }
}
