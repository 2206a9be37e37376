// Stand-in for outside code (user preference protos): written from the project's callers as
// protobuf-nano messages; the field numbers are this stand-in's own choice.
package com.google.vrtoolkit.cardboard.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Messages that carry the user's VR preferences. */
public final class Preferences {

    /**
     * Encodes UserPrefs and its nested DeveloperPrefs as protobuf-nano messages. Each setter marks
     * its field as present, with a flag in UserPrefs or a bit in the bits mask of DeveloperPrefs.
     * computeSerializedSize and writeTo emit only fields marked present, so an unset field is
     * never written. mergeFrom reads tags until a 0 tag, creating DeveloperPrefs on its first tag
     * 18 and handing any other tag to WireFormatNano.parseUnknownField.
     */
    private Preferences() {
    }

    /** The user's preferences; handedness 0 and 1 are the two hands. */
    public static final class UserPrefs extends MessageNano {
        private boolean hasControllerHandedness;
        private int controllerHandedness;
        public DeveloperPrefs developerPrefs;

        public int getControllerHandedness() {
            return controllerHandedness;
        }

        public boolean hasControllerHandedness() {
            return hasControllerHandedness;
        }

        public UserPrefs setControllerHandedness(int value) {
            controllerHandedness = value;
            hasControllerHandedness = true;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (hasControllerHandedness) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, controllerHandedness);
            }
            if (developerPrefs != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, developerPrefs);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (hasControllerHandedness) {
                output.writeInt32(1, controllerHandedness);
            }
            if (developerPrefs != null) {
                output.writeMessage(2, developerPrefs);
            }
            super.writeTo(output);
        }

        @Override
        public UserPrefs mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setControllerHandedness(input.readInt32());
                        break;
                    case 18:
                        if (developerPrefs == null) {
                            developerPrefs = new DeveloperPrefs();
                        }
                        input.readMessage(developerPrefs);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** Switches of the developer settings. */
    public static final class DeveloperPrefs extends MessageNano {
        private int bits;
        private boolean performanceMonitoringEnabled;
        private boolean motophoPatchEnabled;
        private boolean sensorLoggingEnabled;

        public boolean getPerformanceMonitoringEnabled() {
            return performanceMonitoringEnabled;
        }

        public boolean hasPerformanceMonitoringEnabled() {
            return (bits & 1) != 0;
        }

        public DeveloperPrefs setPerformanceMonitoringEnabled(boolean value) {
            performanceMonitoringEnabled = value;
            bits |= 1;
            return this;
        }

        public boolean getMotophoPatchEnabled() {
            return motophoPatchEnabled;
        }

        public boolean hasMotophoPatchEnabled() {
            return (bits & 2) != 0;
        }

        public DeveloperPrefs setMotophoPatchEnabled(boolean value) {
            motophoPatchEnabled = value;
            bits |= 2;
            return this;
        }

        public boolean getSensorLoggingEnabled() {
            return sensorLoggingEnabled;
        }

        public boolean hasSensorLoggingEnabled() {
            return (bits & 4) != 0;
        }

        public DeveloperPrefs setSensorLoggingEnabled(boolean value) {
            sensorLoggingEnabled = value;
            bits |= 4;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, performanceMonitoringEnabled);
            }
            if ((bits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, motophoPatchEnabled);
            }
            if ((bits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, sensorLoggingEnabled);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if ((bits & 1) != 0) {
                output.writeBool(1, performanceMonitoringEnabled);
            }
            if ((bits & 2) != 0) {
                output.writeBool(2, motophoPatchEnabled);
            }
            if ((bits & 4) != 0) {
                output.writeBool(3, sensorLoggingEnabled);
            }
            super.writeTo(output);
        }

        @Override
        public DeveloperPrefs mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setPerformanceMonitoringEnabled(input.readBool());
                        break;
                    case 16:
                        setMotophoPatchEnabled(input.readBool());
                        break;
                    case 24:
                        setSensorLoggingEnabled(input.readBool());
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
