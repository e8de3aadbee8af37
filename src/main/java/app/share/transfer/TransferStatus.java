package app.share.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of one transfer, sent or received, as TransferService broadcasts it with
 * TRANSFER_UPDATED in the STATUS extra.
 */
public class TransferStatus implements Parcelable {

    /**
     * The stages of a transfer. The order is read by ordinal: 0 and 1 are active.
     */
    public enum TransferState {
        Connecting,
        Transferring,
        Failed,
        Succeeded
    }

    public int id;
    public String device;
    public TransferState state = TransferState.Connecting;
    /** 0 to 100. */
    public int progress;
    public long transferredBytes;
    /** 0 while unknown. */
    public long totalBytes;
    public String error;

    public TransferStatus(int id, String device) {
        this.id = id;
        this.device = device;
    }

    protected TransferStatus(Parcel in) {
        id = in.readInt();
        device = in.readString();
        state = TransferState.values()[in.readInt()];
        progress = in.readInt();
        transferredBytes = in.readLong();
        totalBytes = in.readLong();
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(device);
        out.writeInt(state.ordinal());
        out.writeInt(progress);
        out.writeLong(transferredBytes);
        out.writeLong(totalBytes);
        out.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferStatus> CREATOR = new Creator<TransferStatus>() {
        @Override
        public TransferStatus createFromParcel(Parcel in) {
            return new TransferStatus(in);
        }

        @Override
        public TransferStatus[] newArray(int size) {
            return new TransferStatus[size];
        }
    };
}
