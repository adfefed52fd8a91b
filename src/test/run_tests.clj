;; Test script for clojure-maven-plugin: runs the test namespaces that the plugin lists and prints
;; how many tests ran, since the plugin's own script leaves that count empty.
(require '[clojure.test :as t])

(def props (doto (java.util.Properties.) (.load (java.io.FileInputStream. (first *command-line-args*)))))
(def namespaces (for [[k v] props :when (.startsWith (str k) "ns.")] (symbol v)))

(when-not *compile-files*
  (run! require namespaces)
  (let [{:keys [test pass fail error]} (apply t/run-tests namespaces)]
    (shutdown-agents)
    (println (str "Tests run: " test ", Assertions: " pass ", Failures: " fail ", Errors: " error))
    (System/exit (+ fail error))))
