/*
 * A Runnable whose run only reads DEFAULT_FLAG from one of four screen classes chosen by type and
 * changes no state, so it can run any number of times.
 */
package app.handlers;

import com.belsavel.ShivaMatka.Home;
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw;
import com.belsavel.ShivaMatka.addTranfer.UserWallet;
import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword;

// Each case only reads a static field of a screen class; the value is unused.
public final class StaticInitRunner implements Runnable {
    /**
     * This is fixed at construction, so one instance always takes the same branch.
     */
    public final int type;

    public StaticInitRunner(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Types 0 to 2 read Home, 3 reads FundWithdraw, 4 to 6 read UserWallet, and every other
        // value reads ForgotPuranaPassword.
        switch (type) {
            case 0: {
                int i = Home.DEFAULT_FLAG;
                break;
            }
            case 1: {
                int i2 = Home.DEFAULT_FLAG;
                break;
            }
            case 2: {
                int i3 = Home.DEFAULT_FLAG;
                break;
            }
            case 3: {
                int i4 = FundWithdraw.DEFAULT_FLAG;
                break;
            }
            case 4: {
                int i5 = UserWallet.DEFAULT_FLAG;
                break;
            }
            case 5: {
                int i6 = UserWallet.DEFAULT_FLAG;
                break;
            }
            case 6: {
                int i7 = UserWallet.DEFAULT_FLAG;
                break;
            }
            default: {
                int i8 = ForgotPuranaPassword.DEFAULT_FLAG;
                break;
            }
        }
    }
}
