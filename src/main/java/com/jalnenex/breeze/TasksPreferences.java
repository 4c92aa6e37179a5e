package com.jalnenex.breeze;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class TasksPreferences extends
        GeneratedMessageLite<TasksPreferences, TasksPreferences.TasksPreferencesBuilder> implements
        MessageLiteOrBuilder {
    private static final TasksPreferences DEFAULT_INSTANCE;
    public static final int DATE_FIELD_NUMBER = 2;
    public static final int DAY_FIELD_NUMBER = 1;
    public static final int FOURTHTASKSHOWN_FIELD_NUMBER = 3;
    private static volatile Parser<TasksPreferences> PARSER = null;
    public static final int TASKS_FIELD_NUMBER = 5;
    public static final int WASLOGGED_FIELD_NUMBER = 4;
    private long date_;
    private int day_;
    private boolean fourthTaskShown_;
    private Internal.ProtobufList<TaskData> tasks_ = emptyProtobufList();
    private boolean wasLogged_;

    public static final class TaskData extends
            GeneratedMessageLite<TaskData, TaskData.TaskDataBuilder> implements TaskDataOrBuilder {
        public static final int COMPLETED_FIELD_NUMBER = 4;
        private static final TaskData DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMG_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 2;
        private static volatile Parser<TaskData> PARSER = null;
        public static final int QUESTIONS_FIELD_NUMBER = 8;
        public static final int TESTPASSED_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 3;
        private int bitField0_;
        private boolean completed_;
        private String id_ = "";
        private String img_ = "";
        private String name_ = "";
        private String questions_ = "";
        private boolean testPassed_;
        private String time_ = "";
        private String type_ = "";

        public static final class TaskDataBuilder extends
                GeneratedMessageLite.Builder<TaskData, TaskDataBuilder> implements
                TaskDataOrBuilder {
            private TaskDataBuilder() {
                super(TaskData.DEFAULT_INSTANCE);
            }

            public TaskDataBuilder setId2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setId(str);
                return this;
            }

            public String getId2() {
                return ((TaskData) this.instance)
                        .getId();
            }

            public TaskDataBuilder setName2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setName(str);
                return this;
            }

            public TaskDataBuilder setType2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setType(str);
                return this;
            }

            public TaskDataBuilder setImg2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setImg(str);
                return this;
            }

            public TaskDataBuilder setTime2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setTime(str);
                return this;
            }

            public String getTime2() {
                return ((TaskData) this.instance)
                        .getTime();
            }

            public TaskDataBuilder setQuestions2(String str) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setQuestions(str);
                return this;
            }

            public TaskDataBuilder setCompleted2(boolean value) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setCompleted(value);
                return this;
            }

            public TaskDataBuilder setTestPassed2(boolean value) {
                copyOnWrite();
                ((TaskData) this.instance)
                        .setTestPassed(value);
                return this;
            }

            // The plain names that callers use (Kotlin: builder.id = ..., .setCompleted(true)).
            public TaskDataBuilder setId(String str) { return setId2(str); }
            public String getId() { return getId2(); }
            public TaskDataBuilder setName(String str) { return setName2(str); }
            public TaskDataBuilder setType(String str) { return setType2(str); }
            public TaskDataBuilder setImg(String str) { return setImg2(str); }
            public TaskDataBuilder setTime(String str) { return setTime2(str); }
            public String getTime() { return getTime2(); }
            public TaskDataBuilder setQuestions(String str) { return setQuestions2(str); }
            public TaskDataBuilder setCompleted(boolean value) { return setCompleted2(value); }
            public TaskDataBuilder setTestPassed(boolean value) { return setTestPassed2(value); }
        }

        private TaskData() {
        }

        public String getId() {
            return this.id_;
        }

        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            value.getClass();
            this.id_ = value;
        }

        private void clearId() {
            this.id_ = getDefaultInstance()
                    .getId();
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
        }

        public String getName() {
            return this.name_;
        }

        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String value) {
            value.getClass();
            this.name_ = value;
        }

        private void clearName() {
            this.name_ = getDefaultInstance()
                    .getName();
        }

        private void setNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();
        }

        public String getType() {
            return this.type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setType(String value) {
            value.getClass();
            this.type_ = value;
        }

        private void clearType() {
            this.type_ = getDefaultInstance()
                    .getType();
        }

        private void setTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.type_ = value.toStringUtf8();
        }

        public boolean hasImg() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getImg() {
            return this.img_;
        }

        public ByteString getImgBytes() {
            return ByteString.copyFromUtf8(this.img_);
        }

        private void setImg(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.img_ = value;
        }

        private void clearImg() {
            this.bitField0_ &= -2;
            this.img_ = getDefaultInstance()
                    .getImg();
        }

        private void setImgBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.img_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public boolean hasTime() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getTime() {
            return this.time_;
        }

        public ByteString getTimeBytes() {
            return ByteString.copyFromUtf8(this.time_);
        }

        private void setTime(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.time_ = value;
        }

        private void clearTime() {
            this.bitField0_ &= -3;
            this.time_ = getDefaultInstance()
                    .getTime();
        }

        private void setTimeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.time_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public boolean hasQuestions() {
            return (this.bitField0_ & 4) != 0;
        }

        public String getQuestions() {
            return this.questions_;
        }

        public ByteString getQuestionsBytes() {
            return ByteString.copyFromUtf8(this.questions_);
        }

        private void setQuestions(String value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.questions_ = value;
        }

        private void clearQuestions() {
            this.bitField0_ &= -5;
            this.questions_ = getDefaultInstance()
                    .getQuestions();
        }

        private void setQuestionsBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.questions_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        public boolean getCompleted() {
            return this.completed_;
        }

        private void setCompleted(boolean value) {
            this.completed_ = value;
        }

        private void clearCompleted() {
            this.completed_ = false;
        }

        public boolean getTestPassed() {
            return this.testPassed_;
        }

        private void setTestPassed(boolean value) {
            this.testPassed_ = value;
        }

        private void clearTestPassed() {
            this.testPassed_ = false;
        }

        public static TaskData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TaskData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TaskData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return
                    (TaskData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TaskData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TaskData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TaskData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TaskData parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TaskData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaskData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static TaskData parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaskData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TaskData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                InvalidProtocolBufferException {
            return (TaskData) GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaskDataBuilder newBuilder() {
            return (TaskDataBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static TaskDataBuilder newBuilder(TaskData prototype) {
            return (TaskDataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TaskData();
                case NEW_BUILDER:
                    return new TaskDataBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0007\u0006\u1208\0\u0007\u1208\u0001\b\u1208\u0002", new Object[]{"bitField0_", "id_", "name_", "type_", "completed_", "testPassed_", "img_", "time_", "questions_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TaskData> parser = PARSER;
                    if (parser == null) {
                        synchronized (TaskData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            TaskData taskData = new TaskData();
            DEFAULT_INSTANCE = taskData;
            GeneratedMessageLite.registerDefaultInstance(TaskData.class, taskData);
        }

        public static TaskData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TaskData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface TaskDataOrBuilder extends MessageLiteOrBuilder {
    }

    private TasksPreferences() {
    }

    public int getDay() {
        return this.day_;
    }

    private void setDay(int value) {
        this.day_ = value;
    }

    private void clearDay() {
        this.day_ = 0;
    }

    public long getDate() {
        return this.date_;
    }

    private void setDate(long value) {
        this.date_ = value;
    }

    private void clearDate() {
        this.date_ = 0;
    }

    public boolean getFourthTaskShown() {
        return this.fourthTaskShown_;
    }

    private void setFourthTaskShown(boolean value) {
        this.fourthTaskShown_ = value;
    }

    private void clearFourthTaskShown() {
        this.fourthTaskShown_ = false;
    }

    public boolean getWasLogged() {
        return this.wasLogged_;
    }

    private void setWasLogged(boolean value) {
        this.wasLogged_ = value;
    }

    private void clearWasLogged() {
        this.wasLogged_ = false;
    }

    public List<TaskData> getTasksList() {
        return this.tasks_;
    }

    public List<? extends TaskDataOrBuilder> getTasksOrBuilderList() {
        return this.tasks_;
    }

    public int getTasksCount() {
        return this.tasks_.size();
    }

    public TaskData getTasks(int index) {
        return (TaskData) this.tasks_.get(index);
    }

    public TaskDataOrBuilder getTasksOrBuilder(int index) {
        return (TaskDataOrBuilder) this.tasks_.get(index);
    }

    private void ensureTasksIsMutable() {
        Internal.ProtobufList<TaskData> tmp = this.tasks_;
        if (!tmp.isModifiable()) {
            this.tasks_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTasks(int index, TaskData value) {
        value.getClass();
        ensureTasksIsMutable();
        this.tasks_.set(index, value);
    }

    private void addTasks(TaskData value) {
        value.getClass();
        ensureTasksIsMutable();
        this.tasks_.add(value);
    }

    private void addTasks(int index, TaskData value) {
        value.getClass();
        ensureTasksIsMutable();
        this.tasks_.add(index, value);
    }

    private void addAllTasks(Iterable<? extends TaskData> values) {
        ensureTasksIsMutable();
        AbstractMessageLite.addAll(values, this.tasks_);
    }

    private void clearTasks() {
        this.tasks_ = emptyProtobufList();
    }

    private void removeTasks(int index) {
        ensureTasksIsMutable();
        this.tasks_.remove(index);
    }

    public static TasksPreferences parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static TasksPreferences parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TasksPreferences parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TasksPreferences parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
                extensionRegistry);
    }

    public static TasksPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TasksPreferences parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TasksPreferences parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TasksPreferences parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
                extensionRegistry);
    }

    public static TasksPreferences parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static TasksPreferences parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TasksPreferences parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TasksPreferences parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return (TasksPreferences) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TasksPreferencesBuilder newBuilder() {
        return (TasksPreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TasksPreferencesBuilder newBuilder(TasksPreferences prototype) {
        return (TasksPreferencesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TasksPreferences();
            case NEW_BUILDER:
                return new TasksPreferencesBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\u0001\0\u0001\u0004\u0002\u0002\u0003\u0007\u0004\u0007\u0005\u001b", new Object[]{"day_", "date_", "fourthTaskShown_", "wasLogged_", "tasks_", TaskData.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TasksPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (TasksPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        TasksPreferences tasksPreferences = new TasksPreferences();
        DEFAULT_INSTANCE = tasksPreferences;
        GeneratedMessageLite.registerDefaultInstance(TasksPreferences.class, tasksPreferences);
    }

    public static TasksPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class TasksPreferencesBuilder extends
            GeneratedMessageLite.Builder<TasksPreferences, TasksPreferencesBuilder> implements MessageLiteOrBuilder {
        private TasksPreferencesBuilder() {
            super(TasksPreferences.DEFAULT_INSTANCE);
        }

        public TasksPreferencesBuilder setDay2(int value) {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .setDay(value);
            return this;
        }

        public TasksPreferencesBuilder setFourthTaskShown2(boolean value) {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .setFourthTaskShown(value);
            return this;
        }

        public TasksPreferencesBuilder setWasLogged2(boolean value) {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .setWasLogged(value);
            return this;
        }

        public TasksPreferencesBuilder addAllTasks2(Iterable<? extends TaskData> values) {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .addAllTasks(values);
            return this;
        }

        public TasksPreferencesBuilder clearTasks2() {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .clearTasks();
            return this;
        }

        public TasksPreferencesBuilder setDate2(long value) {
            copyOnWrite();
            ((TasksPreferences) this.instance)
                    .setDate(value);
            return this;
        }

        // The plain names that callers use.
        public TasksPreferencesBuilder setDay(int value) { return setDay2(value); }
        public TasksPreferencesBuilder setFourthTaskShown(boolean value) { return setFourthTaskShown2(value); }
        public TasksPreferencesBuilder setWasLogged(boolean value) { return setWasLogged2(value); }
        public TasksPreferencesBuilder addAllTasks(Iterable<? extends TaskData> values) { return addAllTasks2(values); }
        public TasksPreferencesBuilder clearTasks() { return clearTasks2(); }
        public TasksPreferencesBuilder setDate(long value) { return setDate2(value); }
    }

    public static Parser<TasksPreferences> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
