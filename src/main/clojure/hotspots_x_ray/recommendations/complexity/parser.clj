;; Builds parse functions from an ANTLR lexer, parser, start rule and tree listener.
(ns hotspots-x-ray.recommendations.complexity.parser
  (:require [hotspots-x-ray.diagnostics.parse-errors :as parse-errors])
  (:import [hotspots_x_ray.diagnostics PersistentParseErrorListener]
           [org.antlr.v4.runtime CharStreams CommonTokenStream]
           [org.antlr.v4.runtime.tree ParseTreeWalker]))

;; Returns a function of file path and source text; each call builds a fresh lexer, parser and
;; listener, so no parse state is shared between calls.
(defn make-antlr-parser
  [{:keys [lexer-ctor parser-ctor context-fn listener-ctor result-fetcher-fn]}]
  (fn [file-path input]
    (let [lexer (lexer-ctor (CharStreams/fromString input))
          parser (parser-ctor (CommonTokenStream. lexer))
          listener (listener-ctor)
          error-listener (PersistentParseErrorListener.)]
      ;; The default console listeners are removed from both; only the parser gets the collecting
      ;; listener, so lexer errors are not recorded there.
      (.removeErrorListeners lexer)
      (.removeErrorListeners parser)
      (.addErrorListener parser error-listener)
      ;; context-fn runs the start rule on the parser, and the walk feeds the resulting tree to the
      ;; listener, whose collected data result-fetcher-fn returns.
      (.walk ParseTreeWalker/DEFAULT listener (context-fn parser))
      (parse-errors/trace-potential-errors file-path error-listener)
      (result-fetcher-fn listener))))
