package i.a.f.helper;

/**
 * Censor mode: while the app is under store review, shop content is hidden behind a blur. Off
 * unless set.
 */
public final class CensorHelper {
    private static final CensorHelper INSTANCE = new CensorHelper();
    private boolean censored = false;

    public static CensorHelper getInstance() {
        return INSTANCE;
    }

    public boolean isCensored() {
        return censored;
    }

    public boolean isInCensorMode() {
        return censored;
    }

    public void setCensored(boolean censored) {
        this.censored = censored;
    }
}
