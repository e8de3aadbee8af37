package app.theme.di.component;

import store.facade.Store;

/**
 * The application-wide component: the one Store every screen reads and writes.
 */
public interface AppComponent {

    Store getStore();
}
