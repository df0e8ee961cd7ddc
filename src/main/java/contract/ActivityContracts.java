package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Activity-result contracts that start the given Intent and hand back the whole result. */
public final class ActivityContracts {
    private ActivityContracts() {
    }

    /** Starts the Intent given to launch() (a file picker) and returns its result. */
    public static class GetContentContract extends ActivityResultContract<Intent, ActivityResult> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent input) {
            return input;
        }

        @Override
        public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    /** Starts the Intent given to launch() and returns its result code and data. */
    public static class StartForResultContract extends GetContentContract {
    }

}
