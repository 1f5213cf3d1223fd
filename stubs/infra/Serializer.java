/*
 * Stand-in for FCM's generated proto encoder holder (ProtoEncoderDoNotUse.ENCODER): a served
 * firebase-encoders-proto ProtobufEncoder configured for the stand-in report type.
 */
package infra;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import data.SerializableReport;

public final class Serializer {
    private static final FieldDescriptor MESSAGE_ID = FieldDescriptor.builder("messageId")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();
    private static final FieldDescriptor EVENT = FieldDescriptor.builder("event")
            .withProperty(AtProtobuf.builder().tag(2).build()).build();
    private static final FieldDescriptor TIMESTAMP = FieldDescriptor.builder("timestampMs")
            .withProperty(AtProtobuf.builder().tag(3).build()).build();

    public static final ProtobufEncoder ENGINE = ProtobufEncoder.builder()
            .registerEncoder(SerializableReport.class, (SerializableReport report, com.google.firebase.encoders.ObjectEncoderContext ctx) -> {
                ctx.add(MESSAGE_ID, report.messageId);
                ctx.add(EVENT, report.event);
                ctx.add(TIMESTAMP, report.timestampMs);
            })
            .build();
}
