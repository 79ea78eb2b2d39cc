package exception

/**
 * 包装一个带有消息的异常信息.
 * @param message String 异常信息
 */
class MessageException(message: String) : RuntimeException(message)
