/*
 * Kind of parsed notification; A5Device dispatches on it and ignores Unknown.
 */
package a5.com.a5bluetoothlibrary

enum class MessageType { Imu, Isometric, Unknown }
