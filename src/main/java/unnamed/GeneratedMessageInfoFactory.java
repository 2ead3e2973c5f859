/*
 * Singleton factory that supplies protobuf MessageInfo for lite generated message classes:
 * isSupported checks that a class extends GeneratedMessageLite, and messageInfoFor repeats that
 * check, then asks the class's default instance to build its MessageInfo.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public class GeneratedMessageInfoFactory implements MessageInfoFactory {
  private static final GeneratedMessageInfoFactory instance = new GeneratedMessageInfoFactory();

  private GeneratedMessageInfoFactory() {}

  public static GeneratedMessageInfoFactory getInstance() {
    return instance;
  }

  @Override
  public boolean isSupported(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> clazz) {
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: ".concat(clazz.getName()));
    }
    try {
      return (MessageInfo)
          GeneratedMessageLite.getDefaultInstance(clazz.asSubclass(GeneratedMessageLite.class))
              .buildMessageInfo();
    } catch (Exception e) {
      // Any failure from the default-instance lookup or the build is rethrown wrapped, with the
      // class name.
      throw new RuntimeException("Unable to get message info for ".concat(clazz.getName()), e);
    }
  }
}
