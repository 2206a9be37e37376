// Stand-in for outside code (viewer-description protos): written from the project's callers as
// protobuf-nano messages; the field numbers are this stand-in's own choice.
package com.google.vrtoolkit.cardboard.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Messages that describe a viewer. */
public final class CardboardDevice {

    private CardboardDevice() {
    }

    /** Optical and physical description of a viewer. */
    public static final class DeviceParams extends MessageNano {
        private int bits;
        private String vendor = "";
        private String model = "";
        private float screenToLensDistance;
        private float interLensDistance;
        private float trayToLensDistance;
        private int verticalAlignment;
        private int primaryButton;
        public float[] leftEyeFieldOfViewAngles = WireFormatNano.EMPTY_FLOAT_ARRAY;
        public float[] distortionCoefficients = WireFormatNano.EMPTY_FLOAT_ARRAY;
        public DaydreamInternalParams daydreamInternal;

        public String getVendor() {
            return vendor;
        }

        public DeviceParams setVendor(String value) {
            vendor = value;
            bits |= 1;
            return this;
        }

        public String getModel() {
            return model;
        }

        public DeviceParams setModel(String value) {
            model = value;
            bits |= 2;
            return this;
        }

        public DeviceParams setScreenToLensDistance(float value) {
            screenToLensDistance = value;
            bits |= 4;
            return this;
        }

        public float getInterLensDistance() {
            return interLensDistance;
        }

        public DeviceParams setInterLensDistance(float value) {
            interLensDistance = value;
            bits |= 8;
            return this;
        }

        public DeviceParams setTrayToLensDistance(float value) {
            trayToLensDistance = value;
            bits |= 16;
            return this;
        }

        public DeviceParams setVerticalAlignment(int value) {
            verticalAlignment = value;
            bits |= 32;
            return this;
        }

        public DeviceParams setPrimaryButton(int value) {
            primaryButton = value;
            bits |= 64;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, vendor);
            }
            if ((bits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, model);
            }
            if ((bits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, screenToLensDistance);
            }
            if ((bits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, interLensDistance);
            }
            size += leftEyeFieldOfViewAngles.length * CodedOutputByteBufferNano.computeFloatSize(5, 0);
            if ((bits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, trayToLensDistance);
            }
            size += distortionCoefficients.length * CodedOutputByteBufferNano.computeFloatSize(7, 0);
            if ((bits & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, verticalAlignment);
            }
            if ((bits & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, primaryButton);
            }
            if (daydreamInternal != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, daydreamInternal);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if ((bits & 1) != 0) {
                output.writeString(1, vendor);
            }
            if ((bits & 2) != 0) {
                output.writeString(2, model);
            }
            if ((bits & 4) != 0) {
                output.writeFloat(3, screenToLensDistance);
            }
            if ((bits & 8) != 0) {
                output.writeFloat(4, interLensDistance);
            }
            for (float angle : leftEyeFieldOfViewAngles) {
                output.writeFloat(5, angle);
            }
            if ((bits & 16) != 0) {
                output.writeFloat(6, trayToLensDistance);
            }
            for (float coefficient : distortionCoefficients) {
                output.writeFloat(7, coefficient);
            }
            if ((bits & 32) != 0) {
                output.writeInt32(8, verticalAlignment);
            }
            if ((bits & 64) != 0) {
                output.writeInt32(9, primaryButton);
            }
            if (daydreamInternal != null) {
                output.writeMessage(10, daydreamInternal);
            }
            super.writeTo(output);
        }

        @Override
        public DeviceParams mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                // Fields 5 and 7 are read only in their unpacked form, one tag per value (45 and
                // 61). A packed run of either field arrives under tag 42 or 58 and falls to the
                // default branch, where it is skipped as an unknown field. Parsers generated by
                // protoc's nano generator accept both the packed and unpacked forms of a repeated
                // float field.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setVendor(input.readString());
                        break;
                    case 18:
                        setModel(input.readString());
                        break;
                    case 29:
                        setScreenToLensDistance(input.readFloat());
                        break;
                    case 37:
                        setInterLensDistance(input.readFloat());
                        break;
                    case 45:
                        leftEyeFieldOfViewAngles = readFloats(input, tag, leftEyeFieldOfViewAngles);
                        break;
                    case 53:
                        setTrayToLensDistance(input.readFloat());
                        break;
                    case 61:
                        distortionCoefficients = readFloats(input, tag, distortionCoefficients);
                        break;
                    case 64:
                        setVerticalAlignment(input.readInt32());
                        break;
                    case 72:
                        setPrimaryButton(input.readInt32());
                        break;
                    case 82:
                        if (daydreamInternal == null) {
                            daydreamInternal = new DaydreamInternalParams();
                        }
                        input.readMessage(daydreamInternal);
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

    /** Appends the run of values of a repeated float field whose first tag was just read. */
    private static float[] readFloats(CodedInputByteBufferNano input, int tag, float[] old)
            throws InvalidProtocolBufferNanoException {
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
        float[] values = java.util.Arrays.copyOf(old, old.length + count);
        for (int i = old.length; i < values.length; i++) {
            if (i > old.length) {
                input.readTag();
            }
            values[i] = input.readFloat();
        }
        return values;
    }

    /** Daydream-only part of a viewer description. */
    public static final class DaydreamInternalParams extends MessageNano {
        private boolean hasVersion;
        private int version;
        public ScreenAlignmentMarker[] alignmentMarkers = new ScreenAlignmentMarker[0];

        public DaydreamInternalParams setVersion(int value) {
            version = value;
            hasVersion = true;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (hasVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            }
            for (ScreenAlignmentMarker marker : alignmentMarkers) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, marker);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (hasVersion) {
                output.writeInt32(1, version);
            }
            for (ScreenAlignmentMarker marker : alignmentMarkers) {
                output.writeMessage(2, marker);
            }
            super.writeTo(output);
        }

        @Override
        public DaydreamInternalParams mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setVersion(input.readInt32());
                        break;
                    case 18:
                        ScreenAlignmentMarker marker = new ScreenAlignmentMarker();
                        input.readMessage(marker);
                        alignmentMarkers = java.util.Arrays.copyOf(alignmentMarkers,
                                alignmentMarkers.length + 1);
                        alignmentMarkers[alignmentMarkers.length - 1] = marker;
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

    /** A point on the screen that the viewer's alignment marks show. */
    public static final class ScreenAlignmentMarker extends MessageNano {
        private int bits;
        private float horizontal;
        private float vertical;

        public ScreenAlignmentMarker setHorizontal(float value) {
            horizontal = value;
            bits |= 1;
            return this;
        }

        public ScreenAlignmentMarker setVertical(float value) {
            vertical = value;
            bits |= 2;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, horizontal);
            }
            if ((bits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, vertical);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if ((bits & 1) != 0) {
                output.writeFloat(1, horizontal);
            }
            if ((bits & 2) != 0) {
                output.writeFloat(2, vertical);
            }
            super.writeTo(output);
        }

        @Override
        public ScreenAlignmentMarker mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        setHorizontal(input.readFloat());
                        break;
                    case 21:
                        setVertical(input.readFloat());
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
